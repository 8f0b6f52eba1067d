/*
 * MoPub custom native event that wraps an adfit banner view as a native ad, so MoPub's native
 * pipeline can place it. loadNativeAd reads the client id from the server extras, caches those
 * extras in an adapter configuration, and creates a fresh AdfitBannerNativeAd that builds and
 * loads the banner. The banner's callbacks report load results to the MoPub listener held by the
 * wrapper. A renderer later takes the wrapper's ad view and puts it into a container. clear drops
 * the listener, after which load results are ignored, and destroy releases the banner.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

public class AdfitBannerBoard extends CustomEventNative {
    private static final String ADAPTER_NAME = "AdfitBannerBoard";
    private AdfitAdapterConfiguration mAdapterConfiguration = new AdfitAdapterConfiguration();

    /**
     * Native ad wrapper that owns one banner view; the renderer reads its ad field directly.
     */
    static class AdfitBannerNativeAd extends BaseNativeAd {
        private CustomEventNative.CustomEventNativeListener mCustomEventNativeListener;
        protected BannerAdView ad;

        public AdfitBannerNativeAd(CustomEventNativeListener customEventNativeListener) {
            this.mCustomEventNativeListener = customEventNativeListener;
        }

        /**
         * With the listener detached, later onAdLoaded and onAdFailed calls return early, but
         * clicks still go through notifyAdClicked.
         */
        public void clear(View view) {
            this.mCustomEventNativeListener = null;
        }

        /**
         * Destroys the banner once and nulls the field, so repeated calls do nothing.
         */
        public void destroy() {
            Log.d("admob", ADAPTER_NAME + "des");

            if (ad != null) {
                ad.destroy();
                ad = null;
            }
        }

        /**
         * Left empty; click reporting comes from the banner's own listener instead.
         */
        public void prepare(View view) {
        }

        public void loadAd(Context context, String clientId) {
            ad = new BannerAdView(context);

            if (Build.VERSION.SDK_INT == 19)
                ad.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ad.setLayoutParams(params);

            ad.setClientId(clientId);
            // The listener is registered after the client id is set and before loadAd starts the
            // request.
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
                    AdfitBannerNativeAd.this.notifyAdClicked();
                }

                @Override
                public void onAdFailed(int errorCode) {
                    if (mCustomEventNativeListener == null) {
                        return;
                    }
                    // Maps adfit error codes onto MoPub ones: 202 gives NETWORK_TIMEOUT, 301
                    // NETWORK_INVALID_REQUEST and 302 NETWORK_NO_FILL. Both 501 and 601 give
                    // SERVER_ERROR_RESPONSE_CODE, and any other code, say 999, gives UNSPECIFIED.
                    if (errorCode == 202) {
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_TIMEOUT);
                    } else if (errorCode == 301) {
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_REQUEST);
                    } else if (errorCode == 302) {
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    } else if (errorCode == 501) {
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.SERVER_ERROR_RESPONSE_CODE);
                    } else if (errorCode == 601) {
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.SERVER_ERROR_RESPONSE_CODE);
                    } else {
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    }

                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + errorCode);
                }

                @Override
                public void onAdLoaded() {
                    if (mCustomEventNativeListener == null) {
                        return;
                    }
                    // Passes the wrapper itself, so the renderer can later pull out its banner
                    // view.
                    mCustomEventNativeListener.onNativeAdLoaded(AdfitBannerNativeAd.this);
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                }
            });
            ad.loadAd();
        }
    }

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // A missing "id" entry yields null, which is then passed on as the client id.
        String clientId = serverExtras.get("id");

        Log.d("admob", ADAPTER_NAME + " loadNativeAd ");

        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);

        // Each request gets its own wrapper and banner; nothing is reused across loads.
        AdfitBannerNativeAd adFactory = new AdfitBannerNativeAd(customEventNativeListener);
        adFactory.loadAd(context, clientId);
    }
}
