/*
 * A MoPub native custom event that fills native ad slots with an AdMob medium-rectangle banner
 * instead of AdMob native assets. loadNativeAd passes the server extras to the adapter
 * configuration, wraps the MoPub listener in an AdmobNativeAd and asks it to load the ad unit from
 * the "id" extra. The AdMob AdListener reports success or no-fill back through that listener.
 * AdmobNativeRenderer reads the loaded AdView from the package-visible nativeAd field to place it
 * on screen. clear drops the listener so later load results are ignored, and destroy releases the
 * view.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

@SuppressLint("LongLogTag")
public class AdmobNative extends CustomEventNative {
    private static final String ADAPTER_NAME = "AdmobNative";

    /**
     * One configuration object per adapter instance; it receives the context and server extras on
     * each load.
     */
    private AdmobAdapterConfiguration mAdapterConfiguration = new AdmobAdapterConfiguration();

    @Override
    protected void loadNativeAd(Context context,
                                CustomEventNativeListener customEventNativeListener,
                                Map<String, Object> localExtras,
                                Map<String, String> serverExtras) {

        // 여기서 ID 확인
        String key = serverExtras.get("id");

        Log.d("admob", ADAPTER_NAME + " loadNativeAd ");
        // Hands the same server extras used for this load to the configuration before any request
        // is made.
        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        final AdmobNativeAd nativeAd = new AdmobNativeAd(customEventNativeListener);
        // key is null when the server extras have no "id" entry, and it is passed on to
        // setAdUnitId unchanged.
        nativeAd.loadAd(context, key);
    }

    static class AdmobNativeAd extends BaseNativeAd {

        /**
         * Set once in the constructor and nulled by clear; every load callback checks it before
         * reporting.
         */
        private CustomEventNativeListener mCustomEventNativeListener;

        public AdmobNativeAd(
            CustomEventNativeListener customEventNativeListener

        ) {
            mCustomEventNativeListener = customEventNativeListener;
        }

        /**
         * Nothing is bound here because the renderer inserts the whole AdView into its container.
         */
        @Override
        public void prepare(@NonNull View view) {


        }

        @Override
        public void clear(@NonNull View view) {
            // After this, load success or failure is no longer reported, but onAdOpened still
            // calls notifyAdClicked.
            mCustomEventNativeListener = null;
        }

        @Override
        public void destroy() {

            // Repeated calls are harmless: the second finds the field null and does nothing.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        }

        /**
         * Package-visible so AdmobNativeRenderer can attach it; null before loadAd and after
         * destroy.
         */
        AdView nativeAd;
        public void loadAd(final Context context, final String key) {

            nativeAd = new AdView(context);
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    if (mCustomEventNativeListener != null) {
                        // Every AdMob load error, whatever its code, is reported to MoPub as
                        // NETWORK_NO_FILL; the details are only logged.
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    }
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + adError);
                }

                @Override
                public void onAdLoaded() {
                    if (mCustomEventNativeListener != null) {
                        mCustomEventNativeListener.onNativeAdLoaded(AdmobNativeAd.this);
                    }
                    Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                }

                @Override
                public void onAdOpened() {
                    // Opening the ad is the only click signal AdMob gives this adapter, so it is
                    // reported to MoPub as a click.
                    MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
                    AdmobNativeAd.this.notifyAdClicked();
                }

                @Override
                public void onAdClosed() {
                }
            });

            // MEDIUM_RECTANGLE is the 300x250 dp AdMob size, so the container from ad_layout must
            // leave room for it.
            nativeAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
            nativeAd.setAdUnitId(key);

            // A default request with no extras or targeting.
            AdRequest request = new AdRequest.Builder().build();
            nativeAd.loadAd(request);
        }
    }
}
