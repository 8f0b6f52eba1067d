/*
 * An AdMob custom-event banner that fills the slot with an AppLovin MAX medium rectangle.
 * requestBannerAd builds a MaxAdView in MREC format for the ad unit in serverParameter. It fixes
 * the view at 300x250 dp and relays MAX load success, load failure and clicks to AdMob's
 * CustomEventBannerListener. The AdSize AdMob asks for is not consulted. onDestroy releases the
 * view, and onPause and onResume only log.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AppLovinNativeAdmob implements CustomEventBanner {
    static final String TAG = "kr.lorvelor.pplib.ads.adapter.AppLovinNativeAdmob";
    private MaxAdView adView;
    /**
     * The activity the MaxAdView was built on; set on each request.
     */
    private Activity customActivity;
    /**
     * Kept so the asynchronous MAX callbacks can report to AdMob.
     */
    private CustomEventBannerListener customListener;

    @Override
    public void onDestroy() {
        Log.w("admob", "native applovind admob med");
        if (adView != null) {
            // Destroy and null, so a repeated onDestroy does nothing.
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onPause() {
        Log.w("admob", "native applovinp admob med");
    }

    @Override
    public void onResume() {
        Log.w("admob", "native applovinr admob med");
    }

    @Override
    public void requestBannerAd(Context context,
                                CustomEventBannerListener listener,
                                String serverParameter,
                                AdSize size,
                                MediationAdRequest mediationAdRequest,
                                Bundle customEventExtra) {

        // A non-Activity context fails with ERROR_CODE_INVALID_REQUEST before any view is created.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
            return;
        }
        customActivity = (Activity)context;
        customListener = listener;

        // MREC is MAX's 300x250 format, matching the fixed size set below.
        adView = new MaxAdView(serverParameter, MaxAdFormat.MREC, this.customActivity);
        adView.setId(ViewCompat.generateViewId());


        // Set the size of MaxAdView
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppLovinSdkUtils.dpToPx( context, 300 ), AppLovinSdkUtils.dpToPx( context, 250 ) );
        // dpToPx scales by screen density: at density 2.0, 300x250 dp become 600x500 px, and at
        // 3.0 they become 900x750 px.
        adView.setLayoutParams( layoutParams );

        adView.setListener(new MaxAdViewAdListener(){

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.w("admob", "native LOAD_SUCCESS applovin admob med");
                // AdMob receives the MaxAdView itself as the view to show.
                customListener.onAdLoaded(adView);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.w("admob", "native LOAD_FAIL applovin admob med:" + error);
                // All MAX errors map to ERROR_CODE_INTERNAL_ERROR; the MAX error is only logged.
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
                Log.w("admob", "native onAdClicked applovin admob med");
                // Only clicks are forwarded; the other display events are ignored.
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
        // Called after setListener so the load result always reaches the listener.
        adView.loadAd();
    }
}
