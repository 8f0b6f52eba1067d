/*
 * MoPub custom native event that presents an adfit banner view as a native ad. loadNativeAd caches
 * the server extras in an adapter configuration and hands the client id to a new AdfitNativeAd.
 * That wrapper builds the banner, hooks its callbacks to the MoPub listener and starts loading. On
 * success the wrapper is given to MoPub, and AdfitNativeRenderer moves its banner view into an
 * inflated container. clear cuts off further load reports, and destroy releases the banner.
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

public class AdfitNative extends CustomEventNative {
    private static final String ADAPTER_NAME = "AdfitNative";
    private AdfitAdapterConfiguration mAdapterConfiguration = new AdfitAdapterConfiguration();

    static class AdfitNativeAd extends BaseNativeAd {
        /**
         * Nulled by clear; both load callbacks check it before reporting.
         */
        private CustomEventNative.CustomEventNativeListener mCustomEventNativeListener;
        protected BannerAdView ad;

        public AdfitNativeAd(CustomEventNativeListener customEventNativeListener) {
            this.mCustomEventNativeListener = customEventNativeListener;
        }

        public void clear(View view) {
            this.mCustomEventNativeListener = null;
        }

        /**
         * Destroys the banner once and nulls it, so repeated calls do nothing.
         */
        public void destroy() {
            Log.d("admob", ADAPTER_NAME + " des ");
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
        }

        public void prepare(View view) {

        }

        /**
         * Called once per wrapper by loadNativeAd. The banner fills its parent's width and wraps
         * its content height, and it uses a software layer on API level 19 only.
         */
        public void loadAd(Context context, String clientId) {
            ad = new BannerAdView(context);

            if (Build.VERSION.SDK_INT == 19)
                ad.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ad.setLayoutParams(params);

            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
                    // Click reports go through the base class and do not depend on the listener
                    // still being set.
                    AdfitNativeAd.this.notifyAdClicked();
                }

                @Override
                public void onAdFailed(int errorCode) {
                    if (mCustomEventNativeListener == null) return;
                    // For example, code 302 reports NETWORK_NO_FILL, 202 NETWORK_TIMEOUT and 301
                    // NETWORK_INVALID_REQUEST. Codes 501 and 601 share SERVER_ERROR_RESPONSE_CODE,
                    // and anything else is UNSPECIFIED. The log line comes after the report.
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
                    if (mCustomEventNativeListener == null) return;
                    // The wrapper itself is the loaded ad; its ad field holds the view the
                    // renderer displays.
                    mCustomEventNativeListener.onNativeAdLoaded(AdfitNativeAd.this);
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                }
            });
            // The client id is set after the listener is attached and before loading starts.
            ad.setClientId(clientId);
            ad.loadAd();
        }
    }

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // A missing "id" extra leaves clientId null.
        String clientId = serverExtras.get("id");

        Log.d("admob", ADAPTER_NAME + " loadNativeAd " + context);

        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);

        AdfitNativeAd adFactory = new AdfitNativeAd(customEventNativeListener);
        adFactory.loadAd(context, clientId);

    }
}
