/*
 * Connects InMobi native ads to MoPub's custom native event flow. loadNativeAd reads the numeric
 * placement ID from the server extras, caches the initialization parameters, and passes the MoPub
 * listener to a new InmobiNativeAd. That wrapper creates and loads the InMobiNative, then forwards
 * the load result, impressions and clicks to MoPub. It keeps the InMobiNative so that
 * InmobiNativeRenderer can read the ad's assets through getNativeAd, and destroy releases it.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

public class InmobiNative extends CustomEventNative {

    private static final String ADAPTER_NAME = InmobiNative.class.getSimpleName();

    /**
     * Each instance gets its own configuration object, used here only to cache the initialization
     * parameters.
     */
    private InmobiAdapterConfiguration mAdapterConfiguration = new InmobiAdapterConfiguration();

    @Override
    protected void loadNativeAd(@NonNull Context context, @NonNull CustomEventNativeListener customEventNativeListener, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {

        // The "id" server extra must be a decimal number; when it is missing or not numeric,
        // Long.valueOf throws NumberFormatException, which leaves this method.
        long pid = Long.valueOf(serverExtras.get("id"));

        Log.d("admob", ADAPTER_NAME + " loadNativeAd ");
        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);

        // A new wrapper is made for every load, and it reports back through the given MoPub
        // listener.
        InmobiNativeAd inmobiNativeAd = new InmobiNativeAd(customEventNativeListener);
        inmobiNativeAd.loadAd(context, pid);
    }

    /*
     * Native Ad
     */
    static class InmobiNativeAd extends BaseNativeAd {

        @Nullable
        private CustomEventNativeListener mCustomEventNativeListener;

        /**
         * Null until loadAd runs and again after destroy.
         */
        private InMobiNative nativeAd;

        public InmobiNativeAd(CustomEventNativeListener customEventNativeListener) {
            this.mCustomEventNativeListener = customEventNativeListener;
        }

        @Override
        public void prepare(@NonNull View view) {

        }

        @Override
        public void clear(@NonNull View view) {
            // Only drops the listener reference; the InMobi ad stays alive until destroy is
            // called.
            mCustomEventNativeListener = null;
        }

        @Override
        public void destroy() {
            if (nativeAd != null) {
                nativeAd.destroy();
                // Setting the field to null makes repeated destroy calls do nothing.
                nativeAd = null;
            }
        }

        /**
         * Read by InmobiNativeRenderer; returns null before loadAd and after destroy.
         */
        public InMobiNative getNativeAd() {
            return nativeAd;
        }

        public void loadAd(Context context, long pid) {
            // The callbacks that only call super are pass-throughs. Only load success, load
            // failure, impression and click do anything here.
            nativeAd = new InMobiNative(context, pid, new NativeAdEventListener() {
                @Override
                public void onAdFullScreenDisplayed(@NonNull InMobiNative inMobiNative) {
                    super.onAdFullScreenDisplayed(inMobiNative);
                }

                @Override
                public void onAdFullScreenWillDisplay(@NonNull InMobiNative inMobiNative) {
                    super.onAdFullScreenWillDisplay(inMobiNative);
                }


                @Override
                public void onAdFullScreenDismissed(@NonNull InMobiNative inMobiNative) {
                    super.onAdFullScreenDismissed(inMobiNative);
                }

                @Override
                public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
                    super.onAdLoadSucceeded(inMobiNative);

                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                    // On success this wrapper is handed to MoPub, which renders it later.
                    mCustomEventNativeListener.onNativeAdLoaded(InmobiNativeAd.this);
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);

                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + inMobiAdRequestStatus.getMessage() + "(" + inMobiAdRequestStatus.getStatusCode() + ")");
                    // Every InMobi failure is reported as UNSPECIFIED; the status message and code
                    // appear only in the log.
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                }

                @Override
                public void onUserWillLeaveApplication(@NonNull InMobiNative inMobiNative) {
                    super.onUserWillLeaveApplication(inMobiNative);
                }

                @Override
                public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
                    super.onAdImpressed(inMobiNative);

                    // Impressions are reported to MoPub when InMobi signals them, not tracked by
                    // this code.
                    InmobiNativeAd.this.notifyAdImpressed();
                }

                @Override
                public void onAdClicked(@NonNull InMobiNative inMobiNative) {
                    super.onAdClicked(inMobiNative);

                    MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
                    InmobiNativeAd.this.notifyAdClicked();
                }

                @Override
                public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
                    super.onAdStatusChanged(inMobiNative);
                }

                @Override
                public void onRequestPayloadCreated(byte[] bytes) {
                    super.onRequestPayloadCreated(bytes);
                }

                @Override
                public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
                }
            });
            // Loading starts only after the event listener has been passed in the constructor.
            nativeAd.load();
        }
    }
}
