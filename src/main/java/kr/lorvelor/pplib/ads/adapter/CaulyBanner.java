/*
 * Serves Cauly banners through the AdMob custom event banner interface. requestBannerAd needs an
 * Activity because it finds the ppAdContent container in that activity. It adds a new CaulyAdView
 * to that container and starts the request, with this class set as the view's listener. The result
 * arrives in onReceiveAd or onFailedToReceiveAd; both take the view back out of the container and
 * report to the listener saved at request time. onPause, onResume and onDestroy pass through to
 * the current view, and once onDestroy has cleared the view they do nothing.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import kr.lorvelor.pplib.R;

public class CaulyBanner implements CustomEventBanner, CaulyAdViewListener {
    static final String TAG = CaulyBanner.class.getName();

    /**
     * Set by requestBannerAd and cleared only by onDestroy, so pause and resume calls before a
     * request or after destroy skip the view.
     */
    private CaulyAdView adView = null;
    private Activity bannerActivity = null;
    /**
     * The activity's ppAdContent container, which holds the view from the request until a result
     * callback removes it.
     */
    private ViewGroup layout = null;
    /**
     * Saved because the Cauly callbacks carry no AdMob listener of their own, yet each result must
     * be reported to it.
     */
    private CustomEventBannerListener bannerListener;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {

        if (context instanceof Activity) {
            try {
                Log.w("admob", "cauly start banner");
                bannerListener = (CustomEventBannerListener) listener;
                bannerActivity = (Activity) context;
                layout = bannerActivity.findViewById(R.id.ppAdContent);

                // Every request uses the fixed code written here, with adaptive height and a 320
                // by 50 size; serverParameter, adSize and the extras are not read.
                CaulyAdInfo adInfo = new CaulyAdInfoBuilder("YOUR_CAULY_APP_CODE").bannerHeight("Adaptive").setBannerSize(320, 50).build();

                adView = new CaulyAdView(context);
                adView.setAdInfo(adInfo);

                adView.setAdViewListener(this);
                // The view is attached after the listener is set and before the request starts, so
                // a missing ppAdContent fails here without a request. Each result callback removes
                // it again.
                layout.addView(adView);

                adView.reload();

            } catch (Exception e2) {
                // Any exception from the container lookup to the reload ends as an internal error,
                // for example a null layout when the activity has no ppAdContent.
                Log.w("admob", "cauly fail banner");
                listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));

            }

        } else {
            // A non-Activity context has no view tree to search, so the request is refused as
            // invalid before anything is built.
            Log.w(TAG, "Context not an Activity. Returning error!");
            listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
        }
    }

    @Override
    public void onDestroy() {
        Log.w("admob", "ca des");
        // Destroying nulls the field, so a second call finds nothing and returns.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onPause() {
        Log.w("admob", "ca pau");
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        Log.w("admob", "ca res");
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onReceiveAd(CaulyAdView caulyAdView, boolean isChargeableAd) {
        try {
            // Detaches the view first, so it has no parent when it is handed to onAdLoaded; a null
            // layout throws here and the outer catch reports an internal error.
            layout.removeView(adView);
            // Only a chargeable ad counts as loaded; a non-chargeable one is reported as no fill.
            if (isChargeableAd) {
                try {
                    if (adView != null) {
                        bannerListener.onAdLoaded(adView);
                        // The view is paused straight after it is handed over and stays paused
                        // until onResume runs.
                        adView.pause();
                    }
                } catch (Exception e) {
                    // An exception from onAdLoaded or pause becomes no fill here instead of
                    // reaching the outer internal-error path.
                    bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
                }
            } else {
                bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));

            }


        } catch (Exception e) {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));

        }
    }


    @Override
    public void onFailedToReceiveAd(CaulyAdView caulyAdView, int errorCode, String errorMsg) {
        Log.w("admob", "Admob Mediation : Cauly Banner onFailedToReceiveAd" + errorMsg);
        try {
            // A failure to detach is swallowed, so the error below is still reported.
            layout.removeView(adView);
        } catch (Exception e) {

        }

        // Maps Cauly codes to AdMob codes: 100 and 200 to no fill, 400 and -200 to invalid
        // request, and 500, -100 and any other code to internal error.
        if (errorCode == 100) {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));

        } else if (errorCode == 200) {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
        } else if (errorCode == 400) {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
        } else if (errorCode == 500) {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
        } else if (errorCode == -100) {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
        } else if (errorCode == -200) {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
        } else {
            bannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));

        }
    }

    @Override
    public void onShowLandingScreen(CaulyAdView caulyAdView) {
    }

    @Override
    public void onCloseLandingScreen(CaulyAdView caulyAdView) {
    }

}
