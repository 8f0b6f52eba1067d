/*
 * Loads Cauly native board ads for MoPub native mediation. loadNativeAd reads the code from the
 * server extras, caches those extras on an adapter configuration and hands the load to a new
 * CaulyBannerBoardAd. That object builds a CaulyNativeAdView bound to the boardunit_new layout and
 * reports success or failure to the MoPub listener. It keeps the view in a package-visible field
 * so CaulyBannerBoardRenderer can attach it. clear and destroy both hide the view, but only
 * destroy releases it.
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

public class CaulyBannerBoard extends CustomEventNative {


    private static final String ADAPTER_NAME = CaulyBannerBoard.class.getSimpleName();
    /**
     * One configuration per event instance; each load stores the context and server extras on it
     * before the ad is requested.
     */
    private CaulyAdapterConfiguration mAdapterConfiguration = new CaulyAdapterConfiguration();

    @Override
    protected void loadNativeAd(Context context, CustomEventNativeListener mCustomEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // The "id" server extra is the Cauly code. When it is missing or empty, loadAd reports a
        // load failure and no request is made.
        String code = serverExtras.get("id");
        Log.d("cauly", ADAPTER_NAME + " loadNativeAd Board");

        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        // A fresh ad object is made for each load, so its nativeAd field starts null and the
        // destroy step in loadAd has nothing to release on this path.
        CaulyBannerBoardAd cauly = new CaulyBannerBoardAd(mCustomEventNativeListener);
        cauly.loadAd(context, code);

    }


    static class CaulyBannerBoardAd extends BaseNativeAd {
        private CustomEventNativeListener mCustomEventNativeListener;
        /**
         * Package-visible so the renderer can attach it; null before loadAd and after destroy.
         */
        CaulyNativeAdView nativeAd;

        public CaulyBannerBoardAd(CustomEventNativeListener customEventNativeListener) {
            this.mCustomEventNativeListener = customEventNativeListener;
        }

        @Override
        public void prepare(View view) {

        }

        @Override
        public void clear(View view) {
            if (nativeAd != null) {
                nativeAd.setVisibility(View.GONE);
            }
            // Drops the listener after hiding the view; the Cauly view itself stays alive until
            // destroy.
            mCustomEventNativeListener = null;
        }

        @Override
        public void destroy() {
            if (nativeAd != null) {
                nativeAd.setVisibility(View.GONE);
                nativeAd.destroy();
                nativeAd = null;
            }

        }


        public void loadAd(Context context, String code) {
            // Returns before any view is built, so nativeAd keeps whatever value it had.
            if (TextUtils.isEmpty(code)) {
                mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                return;
            }
            // Releases a view left over from an earlier load on this object before replacing it.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            // Binds the icon, title and subtitle views of boardunit_new, the same layout the
            // renderer inflates, and shows the sponsor mark.
            CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(code)
                    .layoutID(R.layout.boardunit_new)
                    .iconImageID(R.id.ivAppIcon)
                    .titleID(R.id.tvTitle)
                    .subtitleID(R.id.tvInfo)
                    .sponsorVisible(true)
                    .build();

            nativeAd = new CaulyNativeAdView(context);
            nativeAd.setAdInfo(adInfo);

            // 광고 요청 반응에 응답 받기
            nativeAd.setAdViewListener(new CaulyNativeAdViewListener() {

                // 네이티브 광고 수신에 성공하였을 때
                @Override
                public void onReceiveNativeAd(CaulyNativeAdView adView, boolean isChargeableAd) {
                    // Passes this wrapper, not the Cauly view; the renderer later reaches the view
                    // through nativeAd. The chargeable flag is not checked.
                    mCustomEventNativeListener.onNativeAdLoaded(CaulyBannerBoardAd.this);

                    Log.d("cauly", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                }

                // 네이티브 광고 수신에 실패하였을 때
                @Override
                public void onFailedToReceiveNativeAd(CaulyNativeAdView adView, int errorCode, String message) {
                    // Every Cauly error code becomes UNSPECIFIED; the code and message only reach
                    // the log.
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                    Log.d("cauly", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + message + "(" + errorCode + ")");
                }
            });
            // The request starts after the listener is attached, so its result reaches the
            // callbacks above.
            nativeAd.request();

        }


    }
}
