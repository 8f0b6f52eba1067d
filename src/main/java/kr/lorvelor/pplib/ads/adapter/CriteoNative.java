/*
 * Serves Criteo banners through MoPub's native ad pipeline. Each loadNativeAd call parses the zone
 * id, hands the server extras to the adapter configuration, and creates a fresh CriteoNativeAd,
 * whose loadAd builds a CriteoBannerAd, registers Criteo callbacks and then requests and displays
 * it. A fetch reports the wrapper to MoPub as loaded, an empty or failed request reports
 * NETWORK_NO_FILL, and a click is passed on through notifyAdClicked. CriteoNativeRenderer later
 * takes the wrapper's banner view and places it inside the native ad view.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.criteo.a_2;
import com.criteo.view.CriteoBannerAd;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

public class CriteoNative extends CustomEventNative {

    private static final String ADAPTER_NAME = CriteoNative.class.getSimpleName();
    /**
     * One configuration per adapter instance, made in the constructor and reused by every load.
     */
    private CriteoAdapterConfiguration mAdapterConfiguration;

    public CriteoNative() {
        mAdapterConfiguration = new CriteoAdapterConfiguration();
    }

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Throws NumberFormatException if the "id" server extra is missing or not an integer,
        // before any ad object is created.
        int zoneId = Integer.valueOf(serverExtras.get("id"));
        Log.d("admob", ADAPTER_NAME + " loadNativeAd ");

        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);

        // A new wrapper per request, so each load has its own banner and listener.
        CriteoNativeAd criteoNativeAd = new CriteoNativeAd(customEventNativeListener);
        criteoNativeAd.loadAd(context, zoneId);
    }

    static class CriteoNativeAd extends BaseNativeAd {

        private CustomEventNativeListener mCustomEventNativeListener;
        /**
         * Package-visible so CriteoNativeRenderer can attach this banner to the native ad view;
         * null until loadAd runs.
         */
        protected CriteoBannerAd criteoBannerAd;

        public CriteoNativeAd(CustomEventNativeListener customEventNativeListener) {
            mCustomEventNativeListener = customEventNativeListener;
        }

        public void loadAd(Context context, int zoneId) {

            criteoBannerAd = new CriteoBannerAd(context);
            criteoBannerAd.OnCriteoAdInitialization(context, zoneId, new a_2.b_2() {
                @Override
                public void onAdDisplayed(a_2.a_3 criteoAd) {

                }

                @Override
                public void onAdRequest(a_2.a_3 criteoAd) {

                }

                @Override
                public void onAdFetched(a_2.a_3 criteoAd) {
                    // Passes the wrapper itself, which is the object the renderer later receives.
                    mCustomEventNativeListener.onNativeAdLoaded(CriteoNativeAd.this);
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                }

                @Override
                public void onAdDisplayNoAd(a_2.a_3 criteoAd) {
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME);
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                }

                @Override
                public void onAdRequestFailed(a_2.a_3 criteoAd) {
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME);

                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                }

                @Override
                public void onAdRequestFiltered(a_2.a_3 criteoAd) {

                }

                @Override
                public void onAdClosed(a_2.a_3 criteoAd) {

                }

                @Override
                public void onAdClicked(a_2.a_3 criteoAd) {
                    // notifyAdClicked is the BaseNativeAd route for reporting the click back to
                    // MoPub.
                    CriteoNativeAd.this.notifyAdClicked();
                }
            });

            // Request and then display, both after the callbacks are registered, so every result
            // lands in the listener above.
            criteoBannerAd.requestAd();
            criteoBannerAd.displayAd();
        }

        @Override
        public void prepare(@NonNull View view) {

        }

        @Override
        public void clear(@NonNull View view) {
            // Drops the listener reference; prepare and destroy do nothing and the banner is kept.
            mCustomEventNativeListener = null;
        }

        @Override
        public void destroy() {

        }
    }
}
