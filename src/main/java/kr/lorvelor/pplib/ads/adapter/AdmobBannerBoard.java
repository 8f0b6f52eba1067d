/*
 * Serves a Google Mobile Ads adaptive banner through MoPub's native-ad pipeline. loadNativeAd
 * reads the zone id from serverExtras under "id", caches the init parameters and hands the work to
 * an AdmobBannerBoardAd. That object builds an AdView and reports load success or failure to the
 * native listener. AdmobBannerBoardRenderer later reads the ad's AdView and places it in a layout.
 * clear drops the listener so that later load callbacks are ignored, and destroy releases the
 * AdView.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

public class AdmobBannerBoard extends CustomEventNative {
    private static final String ADAPTER_NAME = AdmobBannerBoard.class.getSimpleName();

    /**
     * Used here only to cache the initialization parameters from serverExtras.
     */
    @NonNull
    private AdmobAdapterConfiguration mAdapterConfiguration = new AdmobAdapterConfiguration();

    @Override
    protected void loadNativeAd(final Context context, final CustomEventNativeListener customEventNativeListener, final Map<String, Object> localExtras, final Map<String,
            String> serverExtras) {

        String zoneId = serverExtras.get("id");
        Log.d("admob", ADAPTER_NAME + " loadNativeAd ");
        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        // The context is cast to Activity without a check, so a non-Activity context throws
        // ClassCastException here.
        AdmobBannerBoardAd nativeAd = new AdmobBannerBoardAd((Activity) context, customEventNativeListener);
        nativeAd.loadAd(context,zoneId);


    }


    /**
     * Wraps one AdView as a MoPub native ad; the nativeAd field is package-visible because the
     * renderer reads it directly.
     */
    static class AdmobBannerBoardAd extends BaseNativeAd {
        private CustomEventNativeListener mCustomEventNativeListener;
        /**
         * Assigned by loadAd and set to null by destroy.
         */
        AdView nativeAd;
        private Activity customActivity;

        public AdmobBannerBoardAd(Activity context, CustomEventNativeListener customEventNativeListener) {
            this.customActivity = context;
            this.mCustomEventNativeListener = customEventNativeListener;
        }


        @Override
        public void prepare(View view) {


        }

        @Override
        public void clear(View view) {
            // Once the listener is null, the null checks in the load callbacks make late results
            // do nothing.
            mCustomEventNativeListener = null;


        }

        @Override
        public void destroy() {

            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }

        }

        /**
         * Converts the screen width from pixels to dp, for example 1080 px at density 3.0 gives
         * 360 dp, and asks for an anchored adaptive banner of that width in the current
         * orientation; SMART_BANNER is used when no activity is held.
         */
        private AdSize getAdSize() {
            if ( customActivity != null) {
                Display display = customActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                int adWidth = (int) (widthPixels / density);
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(customActivity, adWidth);
            }
            return AdSize.SMART_BANNER;
        }

        public void loadAd(Context context, @NonNull String zoneId) {
            nativeAd = new AdView(context);
            nativeAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (mCustomEventNativeListener != null) {
                        // Every load error is reported as NETWORK_NO_FILL; the LoadAdError details
                        // are only logged.
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    }
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + loadAdError);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mCustomEventNativeListener != null) {
                        // The wrapper itself is handed to MoPub, so the renderer receives it and
                        // can reach nativeAd.
                        mCustomEventNativeListener.onNativeAdLoaded(AdmobBannerBoardAd.this);
                    }
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);


                }

                @Override
                public void onAdOpened() {
                    // Opening is logged and reported to the base class as a click.
                    MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
                    AdmobBannerBoardAd.this.notifyAdClicked();

                }
            });
            // The ad size and the ad unit id are set before loadAd, as the Google Mobile Ads
            // AdView requires both before its first request.
            nativeAd.setAdSize(getAdSize());
            nativeAd.setAdUnitId(zoneId);
            AdRequest adRequest = new AdRequest.Builder().build();
            nativeAd.loadAd(adRequest);
        }


    }


}
