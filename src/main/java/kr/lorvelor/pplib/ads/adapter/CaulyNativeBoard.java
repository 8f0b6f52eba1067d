/*
 * Loads Cauly native ads for the board layout through MoPub's custom native event. loadNativeAd
 * takes the ad unit id from the server extras key "id" and caches the extras in a
 * CaulyAdapterConfiguration. It then passes the work to a new CaulyNativeAdBoard wrapper. The
 * wrapper's loadAd builds a CaulyNativeAdView bound to ad_cauly_native_board, which has an icon, a
 * title and a subtitle but no main image, and reports the request result to the MoPub listener.
 * CaulyNativeBoardRenderer attaches the view, and clear and destroy hide it or release it.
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

public class CaulyNativeBoard extends CustomEventNative {
    private static final String ADAPTER_NAME = "CaulyNativeBoard";

    /**
     * One configuration per adapter instance, refreshed with the server extras on every load.
     */
    private CaulyAdapterConfiguration mAdapterConfiguration = new CaulyAdapterConfiguration();

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // The ad unit id comes from the server extras key "id". A missing or empty id makes loadAd
        // report a failure to the listener and return.
        final String adUnitId = serverExtras.get("id");

        Log.d("cauly", ADAPTER_NAME + " loadNativeAd Board");
        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);

        // A fresh wrapper is made per load, so requests don't share a view or a listener.
        CaulyNativeAdBoard caulyNativeAdBoard = new CaulyNativeAdBoard(customEventNativeListener);
        caulyNativeAdBoard.loadAd(context, adUnitId);
    }

    /**
     * Holds one Cauly board view together with the MoPub listener that receives its result.
     */
    static class CaulyNativeAdBoard extends BaseNativeAd {
        /**
         * Assigned in the constructor and set to null by clear.
         */
        private CustomEventNativeListener mCustomEventNativeListener;
        /**
         * Package-private so CaulyNativeBoardRenderer can attach it. It is null before a
         * successful id check and after destroy.
         */
        CaulyNativeAdView nativeAd;

        public CaulyNativeAdBoard(CustomEventNativeListener customEventNativeListener) {
            this.mCustomEventNativeListener = customEventNativeListener;
        }

        /**
         * Left empty, so no tracking is attached to the MoPub view.
         */
        public void prepare(View view) {
        }

        /**
         * Hides the view without destroying it and drops the listener.
         */
        public void clear(View view) {
            if(nativeAd != null){
                nativeAd.setVisibility(View.GONE);
            }
            mCustomEventNativeListener = null;
        }

       /* Be sure to call destroy when the ad is not in use to ensure proper cleanup. */
        public void destroy() {
            // Hides the view, destroys it and clears the field, so a later render has nothing to
            // attach.
            if(nativeAd != null){
                nativeAd.setVisibility(View.GONE);
                nativeAd.destroy();
                nativeAd = null;
            }
        }

        public void loadAd(Context context, final String adUnitId){
            // A null or empty id is reported as a configuration error, and nothing is requested.
            if (TextUtils.isEmpty(adUnitId)) {
                mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
                return;
            }

            // Destroys the view from any earlier call before it is replaced.
            if(nativeAd != null)    nativeAd.destroy();

            // Binds the icon, title and subtitle ids in ad_cauly_native_board and shows the
            // sponsor mark. Unlike the list variant, no main image is mapped.
            CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(adUnitId).layoutID(R.layout.ad_cauly_native_board)
                    .iconImageID(R.id.mni_img)
                    .titleID(R.id.mni_title)
                    .subtitleID(R.id.mni_sub_title)
                    .sponsorVisible(true)
                    .build();

            nativeAd = new CaulyNativeAdView(context);
            nativeAd.setAdInfo(adInfo);
            nativeAd.setAdViewListener(new CaulyNativeAdViewListener() {
                @Override
                public void onFailedToReceiveNativeAd(CaulyNativeAdView caulyNativeAdView, int errorCode, String errorMsg) {
                    // All Cauly errors are reported as UNSPECIFIED, and the details are only
                    // logged.
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    Log.d("cauly", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + errorMsg + "(" + errorCode + ")");
                }
                @Override
                public void onReceiveNativeAd(CaulyNativeAdView caulyNativeAdView, boolean isChargeableAd) {
                    // Passes the wrapper itself so the board renderer can later reach its view.
                    mCustomEventNativeListener.onNativeAdLoaded(CaulyNativeAdBoard.this);
                    Log.d("cauly", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                }
            });
            // Sends the request. Success or failure comes back through the listener.
            nativeAd.request();
        }
    }
}
