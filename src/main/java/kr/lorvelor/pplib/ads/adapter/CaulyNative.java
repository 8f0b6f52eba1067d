/*
 * Loads Cauly native ads through MoPub's custom native event. loadNativeAd reads the ad unit id
 * from the server extras key "id" and caches the extras in a CaulyAdapterConfiguration. It then
 * hands loading to a new CaulyNativeAd wrapper. The wrapper's loadAd builds a CaulyNativeAdView
 * tied to the ad_cauly_native_list layout, requests an ad and reports the outcome to the MoPub
 * listener. CaulyNativeRenderer later attaches that view into the ad view MoPub supplies, and
 * clear and destroy hide the view or release it.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;
import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

import kr.lorvelor.pplib.R;

public class CaulyNative extends CustomEventNative {
    private static final String ADAPTER_NAME = "CaulyNative";

    /**
     * One configuration per adapter instance. It is updated with the server extras on every load.
     */
    private CaulyAdapterConfiguration mAdapterConfiguration = new CaulyAdapterConfiguration();

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // The ad unit id comes from the server extras key "id". A missing or empty id makes loadAd
        // report a load failure to the listener.
        final String adUnitId = serverExtras.get("id");

        Log.d("cauly", ADAPTER_NAME + " loadNativeAd ");
        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);

        // A new wrapper is created on every load, so each load owns its own view and listener.
        CaulyNativeAd caulyNativeAd = new CaulyNativeAd(customEventNativeListener);
        caulyNativeAd.loadAd(context, adUnitId);
    }

    /**
     * Holds the Cauly view and the MoPub listener for one native ad request.
     */
    static class CaulyNativeAd extends BaseNativeAd {

        /**
         * Set by the constructor and set to null by clear.
         */
        private CustomEventNativeListener mCustomEventNativeListener;
        /**
         * Package-private so CaulyNativeRenderer can attach it. It stays null until loadAd passes
         * the id check, and becomes null again after destroy.
         */
        CaulyNativeAdView nativeAd;


        public CaulyNativeAd(CustomEventNativeListener customEventNativeListener) {
            this.mCustomEventNativeListener = customEventNativeListener;
        }

        /**
         * Does nothing, so no impression or click tracking is set up on the MoPub view.
         */
        public void prepare(View view) {
        }

        /**
         * Hides the Cauly view but keeps it for destroy, then drops the listener.
         */
        public void clear(View view) {
            if(nativeAd != null){
                nativeAd.setVisibility(View.GONE);
            }
            mCustomEventNativeListener = null;
        }

        /* Be sure to call destroy when the ad is not in use to ensure proper cleanup. */
        public void destroy() {
            // Hides the view before destroying it, then nulls the field so a later render finds no
            // view.
            if(nativeAd != null){
                nativeAd.setVisibility(View.GONE);
                nativeAd.destroy();
                nativeAd = null;
            }
        }

        public void loadAd(Context context, final String adUnitId){
            // A null or empty id fails with a configuration error before any Cauly view is
            // created.
            if (TextUtils.isEmpty(adUnitId)) {
                mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
                return;
            }

            // Destroys any earlier view before the field is replaced.
            if(nativeAd != null)    nativeAd.destroy();

            // Maps the view ids in ad_cauly_native_list to the icon, title, subtitle and main
            // image slots, and shows the sponsor mark. The renderer inflates the same layout.
            CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(adUnitId).layoutID(R.layout.ad_cauly_native_list)
                    .iconImageID(R.id.mni_img)
                    .titleID(R.id.mni_title)
                    .subtitleID(R.id.mni_sub_title)
                    .mainImageID(R.id.mni_main_img)
                    .sponsorVisible(true)
                    .build();

            nativeAd = new CaulyNativeAdView(context);
            nativeAd.setAdInfo(adInfo);
            nativeAd.setAdViewListener(new CaulyNativeAdViewListener() {
                @Override
                public void onFailedToReceiveNativeAd(CaulyNativeAdView caulyNativeAdView, int errorCode, String errorMsg) {
                    // Every Cauly error becomes UNSPECIFIED for MoPub, and the code and message
                    // only reach the log.
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    Log.d("cauly", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + errorMsg + "(" + errorCode + ")");
                }
                @Override
                public void onReceiveNativeAd(CaulyNativeAdView caulyNativeAdView, boolean isChargeableAd) {
                    // Passes the wrapper itself, which is the object the renderer later receives.
                    mCustomEventNativeListener.onNativeAdLoaded(CaulyNativeAd.this);
                    Log.d("cauly", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                }
            });
            // Starts the request. The result arrives through the listener set above.
            nativeAd.request();
        }
    }
}
