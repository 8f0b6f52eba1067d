/*
 * AdMob custom-event banner that loads an adfit BannerAdView and reports its events straight to
 * AdMob's listener. requestBannerAd stores the listener and view in fields, sizes the view, and
 * configures it with the client id AdMob passes in. It then attaches an inline adfit listener that
 * maps the callbacks. The pause, resume and destroy callbacks act on the stored view.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

public class AdfitNativeAdmob implements CustomEventBanner {
    static final String TAG = AdfitNativeAdmob.class.getName();

    /**
     * Kept in a field so the inline adfit listener can report to the listener of the latest
     * request.
     */
    private CustomEventBannerListener customListener;

    protected BannerAdView adView;

    @Override
    public void onDestroy() {
        Log.w("admob", "adfd admob med");
        if (adView != null) {
            adView.destroy();
            // Nulling the field makes later pause and resume calls no-ops.
            adView = null;
        }
    }

    @Override
    public void onPause() {
        Log.w("admob", "adfp admob med");
        if (adView != null) adView.pause();
    }

    @Override
    public void onResume() {
        Log.w("admob", "adfr admob med");
        if (adView != null) adView.resume();
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String clientId, AdSize size, MediationAdRequest mediationAdRequest, Bundle extras) {
        // A non-Activity context fails at once with AdMob error code 1 and leaves both fields
        // untouched.
        if (!(context instanceof Activity))  {
            Log.w(TAG, "Context not an Activity. Returning error!");
            listener.onAdFailedToLoad(new AdError(1, "", ""));

            return;
        }

        customListener = listener;

        adView = new BannerAdView(context);

        Log.w("admob", "LOAD_SUCCESS adf admob med custom clientId : " + clientId);
        // API level 19 alone gets a software layer; other levels keep the default.
        if (Build.VERSION.SDK_INT == 19)
            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params);

        // Unlike AdfitBanner, this adapter takes its client id from AdMob's request parameter.
        adView.setClientId(clientId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Log.w("admob", "onAdClicked adf admob med");
                customListener.onAdClicked();
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.w("admob", "adf LOAD_FAIL admob med:" + errorCode);

                // Only 202, 301 and 302 get specific AdMob codes (network error, invalid request
                // and no fill). Codes 501, 601 and any other code are all reported as internal
                // errors.
                if (errorCode == 202) {
                    customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "", ""));
                } else if (errorCode == 301) {
                    customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
                } else if (errorCode == 302) {
                    customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
                } else if (errorCode == 501) {
                    customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
                } else if (errorCode == 601) {
                    customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
                } else {
                    customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
                }
            }

            @Override
            public void onAdLoaded() {
                Log.w("admob", "LOAD_SUCCESS adf admob med");
                // Passes the view held in adView when the callback runs, for AdMob to display.
                customListener.onAdLoaded(adView);
            }
        });
        adView.loadAd();
    }
}
