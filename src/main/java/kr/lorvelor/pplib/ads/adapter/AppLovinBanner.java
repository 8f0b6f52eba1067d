/*
 * An AdMob custom-event banner that mediates to AppLovin MAX. requestBannerAd creates a MaxAdView
 * for the ad unit given in serverParameter. It forwards MAX load success, load failure and clicks
 * to AdMob's CustomEventBannerListener. The requested AdSize and the mediation extras are not
 * used, so the banner format is whatever MaxAdView picks with no format argument. onDestroy
 * releases the view; onPause and onResume only log.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.core.view.ViewCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AppLovinBanner implements CustomEventBanner {
    static final String TAG = AppLovinNativeAdmob.class.getCanonicalName();
    private MaxAdView adView;
    /**
     * The activity the MaxAdView was built on; set on each request.
     */
    private Activity customActivity;
    /**
     * Stored so the MAX callbacks, which run after requestBannerAd returns, can reach AdMob.
     */
    private CustomEventBannerListener customListener;

    @Override
    public void onDestroy() {
        Log.w("admob", "banner applovind admob med");
        if (adView != null) {
            // Destroying and then nulling makes a second onDestroy a no-op.
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onPause() {
        Log.w("admob", "banner applovinp admob med");
    }

    @Override
    public void onResume() {
        Log.w("admob", "banner applovinr admob med");
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtra) {
        // MaxAdView is constructed with an Activity here, so any other context fails with
        // ERROR_CODE_INVALID_REQUEST before a view is made.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
            return;
        }
        this.customActivity = (Activity)context;
        this.customListener = listener;
        this.adView = new MaxAdView(serverParameter, this.customActivity);
        // A generated ID will not clash with IDs from resources or other generated views in the
        // layout AdMob places this banner in.
        this.adView.setId(ViewCompat.generateViewId());
         this.adView.setListener(new MaxAdViewAdListener(){

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.w("admob", "banner LOAD_SUCCESS applovin admob med");
                // The MaxAdView itself is handed to AdMob as the banner view to display.
                customListener.onAdLoaded(adView);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.w("admob", "banner LOAD_FAIL applovin admob med:" + error);
                // Every MAX failure becomes ERROR_CODE_INTERNAL_ERROR for AdMob; the MAX error
                // only appears in the log.
                customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.w("admob", "banner onAdClicked applovin admob med");
                // Clicks are the only interaction forwarded; display, hide, expand and collapse
                // events are dropped.
                customListener.onAdClicked();
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
         // Loading starts only after the listener is set, so no early result is missed.
         this.adView.loadAd();
    }
}
