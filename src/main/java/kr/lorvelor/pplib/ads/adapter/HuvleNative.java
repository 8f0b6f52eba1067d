/*
 * Loads ads from a third-party banner view library into MoPub's native pipeline. loadNativeAd
 * caches the server extras on a HuvleAdapterConfiguration. It then creates a HuvleNativeAd, which
 * builds a 320 by 200 BannerAdView for the "id" placement and starts its request. Load outcomes go
 * to the MoPub CustomEventNativeListener, and clicks go to notifyAdClicked. The loaded view stays
 * in the nativeAd field for a renderer to place. clear drops the listener, and destroy releases
 * the view.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.welrilio.huvleadlib.ANClickThroughAction;
import com.welrilio.huvleadlib.AdListener;
import com.welrilio.huvleadlib.AdView;
import com.welrilio.huvleadlib.BannerAdView;
import com.welrilio.huvleadlib.NativeAdResponse;
import com.welrilio.huvleadlib.ResultCode;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

public class HuvleNative extends CustomEventNative {

    private static final String ADAPTER_NAME = HuvleNative.class.getSimpleName();

    /**
     * Created once per instance and used only to cache the parameters passed in with each load.
     */
    private HuvleAdapterConfiguration mAdapterConfiguration;

    public HuvleNative() {
        mAdapterConfiguration = new HuvleAdapterConfiguration();
    }

    @Override
    protected void loadNativeAd(
            @NonNull Context context,
            @NonNull CustomEventNativeListener customEventNativeListener,
            @NonNull Map<String, Object> localExtras,
            @NonNull Map<String, String> serverExtras) {
        String id = serverExtras.get("id");

        Log.d("admob", ADAPTER_NAME + " loadNativeAd ");

        // The context and server extras are cached on the configuration before the request starts.
        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);


        // A new wrapper is made on every call, and it reports its result straight to the given
        // listener.
        HuvleNativeAd HuvleNativeAd = new HuvleNativeAd(customEventNativeListener);
        HuvleNativeAd.loadAd(context, id);
    }

    static class HuvleNativeAd extends BaseNativeAd {

        /**
         * Package-visible so a renderer in this package can attach it; null before loadAd and
         * after destroy.
         */
        BannerAdView nativeAd;
        // Parent Class to notify of ad interaction
        private CustomEventNativeListener mCustomEventNativeListener;

        // ---------------------------------------
        // CONSTRUCTOR
        // ---------------------------------------

        public HuvleNativeAd(CustomEventNativeListener customEventNativeListener) {

            mCustomEventNativeListener = customEventNativeListener;
        }

        @Override
        public void prepare(final View view) {
        }

        @Override
        public void clear(final View view) {
            // After clear, load results are no longer forwarded because the load callbacks
            // null-check this field. Clicks still go through notifyAdClicked.
            mCustomEventNativeListener = null;
        }

        @Override
        public void destroy() {
            // The null check makes destroy do nothing before loadAd or on a second call.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        }

        public void loadAd(Context context, String huvleAdId) {
            nativeAd = new BannerAdView(context);
            nativeAd.setPlacementID(huvleAdId);
            // Requests 320 by 200, taller than the 320 by 50 banner adapter, with clicks opening
            // the device browser.
            nativeAd.setAdSize(320, 200);
            nativeAd.setShouldServePSAs(false);
            nativeAd.setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER);
            nativeAd.setResizeAdToFitContainer(true);

            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked(AdView adView, String s) {
                    Log.d("admob", "native" + " / " + "huvle" + " click click URL");
                    // Clicks use BaseNativeAd's own notifier rather than the load listener, so
                    // clear does not affect them.
                    HuvleNativeAd.this.notifyAdClicked();
                }

                @Override
                public void onAdLoaded(AdView adView) {
                    if (mCustomEventNativeListener != null) {
                        // Both load callbacks hand this wrapper to MoPub as the loaded ad.
                        mCustomEventNativeListener.onNativeAdLoaded(HuvleNativeAd.this);
                    }
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);

                }

                @Override
                public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
                    if (mCustomEventNativeListener != null) {
                        // Every failure is mapped to NETWORK_NO_FILL; the result code is only
                        // logged.
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    }

                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + resultCode);
                }

                @Override
                public void onAdClicked(AdView adView) {
                    Log.d("admob", "native" + " / " + "huvle" + " click opening browser");
                    HuvleNativeAd.this.notifyAdClicked();
                }

                @Override
                public void onAdCollapsed(AdView adView) {

                }

                @Override
                public void onAdExpanded(AdView adView) {

                }

                @Override
                public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                    if (mCustomEventNativeListener != null) {
                        mCustomEventNativeListener.onNativeAdLoaded(HuvleNativeAd.this);
                    }
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);

                }

                @Override
                public void onLazyAdLoaded(AdView adView) {
                }
            });
            // Asynchronous: loadAd returns before either load callback fires.
            nativeAd.loadAd();

        }
    }
}
