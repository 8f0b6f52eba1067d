/*
 * AdMob custom event banner that loads a Facebook 250-dp-high rectangle AdView. requestBannerAd
 * checks for an Activity, records TAG in AdActivity.sBannerAdapterName, builds the AdView and
 * starts the load. Facebook callbacks are turned into AdMob ones. A load failure becomes
 * ERROR_CODE_NO_FILL under ERROR_DOMAIN, a load hands the AdView itself to AdMob, and clicks are
 * forwarded. onDestroy destroys the view, while onPause and onResume only log.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.mopub.common.logging.MoPubLog;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;

/**
 * AdMob custom event banner that shows a Facebook rectangle ad.
 */
public class FacebookNativeAdmob implements CustomEventBanner {

    /**
     * Kept so the AdView can be constructed from an Activity.
     */
    private Activity customActivity;
    /**
     * Set to null by onDestroy, so a second onDestroy does nothing.
     */
    private AdView adView;

    // Error domain used to differentiate Facebook adapter errors from Google errors.
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.facebook";

    // Tag to identify logs belonging to this adapter.
    static final String TAG = AppLovinNativeAdmob.class.getCanonicalName();

    /**
     * Kept because the Facebook callbacks arrive after requestBannerAd has returned.
     */
    private CustomEventBannerListener customListener;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle customEventExtra) {
        // Skip initialization if the context is invalid.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            // Uses the parameter because customListener has not been assigned yet on this path.
            listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                    ERROR_DOMAIN,
                    "context error"));
            return;
        }

        // The whole server parameter is used as the placement id.
        String adUnitId = serverParameter;
        Log.d("admob", "native / facebook clientId : " + adUnitId);

        customActivity = (Activity) context;
        customListener = listener;

        // Shared static field, also written by the MoPub banner adapter, recording which adapter
        // last served a banner.
        AdActivity.sBannerAdapterName = TAG;

        //Initialize the instance of AdView
        try {
            if (!StringUtils.isNullOrEmpty(adUnitId)) {
                Log.d("admob", "native / facebook req");
                adView = new AdView(customActivity, adUnitId, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);

                AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {

                        // Callbacks from an AdView that has since been replaced are ignored.
                        if (ad == adView) {
                            Log.d("admob", "native / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ facebook / (" + adError.getErrorMessage() + ")");
                            customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL,
                                    ERROR_DOMAIN,
                                    "onError"));
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (ad == adView) {
                            Log.d("admob", "native / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ facebook");
                            // AdMob receives the Facebook AdView as the banner view to place.
                            customListener.onAdLoaded(adView);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("admob", "native / facebookc");
                        // Clicks are forwarded without the identity check used for load callbacks.
                        customListener.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Impressions are only logged, not reported to AdMob.
                        Log.d("mopub", "native / onLoggingImpression");
                    }
                }).build();

                //We will begin loading a new ad from inside this method
                adView.loadAd(loadAdConfig);
            } else {
                // A missing id is reported as NO_FILL.
                Log.d("admob", "native / facebook not equal id");
                customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL,
                        ERROR_DOMAIN,
                        "facebook not equal id"));

            }
        } catch (Exception e) {
            Log.d("admob", "native / facebook exception");
            // Exceptions during setup or load start become ERROR_CODE_INTERNAL_ERROR.
            customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR,
                    ERROR_DOMAIN,
                    "facebook exception"));
        }
    }

    @Override
    public void onDestroy() {
        Log.w("admob", "facebookd admob med");
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onPause() {
        // Pause and resume are not passed on to the AdView.
        Log.w("admob", "facebookp admob med");
    }

    @Override
    public void onResume() {
        Log.w("admob", "facebookr admob med");
    }
}
