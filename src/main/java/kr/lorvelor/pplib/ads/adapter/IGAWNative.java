/*
 * Serves a 300x250 IGAW banner as a MoPub native ad. loadNativeAd takes the placement id from the
 * "id" server extra, caches the server extras in an IGAWAdapterConfiguration, and hands the load
 * to a new IGAWNativeAd. That object reports success, failure and clicks to MoPub's native
 * listener. IGAWNativeRenderer later moves the banner held in igawBannerAd into the native layout.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.IgawBannerAd;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

/**
 * MoPub custom native event that shows an IGAW banner.
 */
public class IGAWNative extends CustomEventNative {

  static private final String ADAPTER_NAME = IGAWNative.class.getSimpleName();
  private IGAWAdapterConfiguration mAdapterConfiguration = new IGAWAdapterConfiguration();

  @Override
  protected void loadNativeAd(@NonNull final Context context, @NonNull final CustomEventNativeListener customEventNativeListener, @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) {
    // A missing "id" key gives null, which is passed on as the placement id.
    final String placementId = serverExtras.get("id");

    Log.d("admob", ADAPTER_NAME + " loadNativeAd ");
    mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
    // Each request gets its own IGAWNativeAd, and with it its own banner and listener.
    final IGAWNativeAd igawAdNative = new IGAWNativeAd(customEventNativeListener);
    igawAdNative.loadAd(context, placementId);
  }

  static class IGAWNativeAd extends BaseNativeAd {

    private CustomEventNativeListener mCustomEventNativeListener;
    /**
     * Package-visible so IGAWNativeRenderer can add the banner to the ad view. It is null after
     * destroy.
     */
    protected IgawBannerAd igawBannerAd;

    public IGAWNativeAd(CustomEventNativeListener customEventNativeListener) {
      mCustomEventNativeListener = customEventNativeListener;
    }

    @Override
    public void clear(@NonNull final View view) {
      // Only the listener reference is dropped, and the banner is left untouched.
      mCustomEventNativeListener = null;
    }

    public void loadAd(@NonNull final Context context, String placementId) {
      igawBannerAd = new IgawBannerAd(context);
      igawBannerAd.setPlacementId(placementId);
      igawBannerAd.setAdSize(AdSize.BANNER_300x250);
      igawBannerAd.setRefreshTime(-1);
      igawBannerAd.setNetworkScheduleTimeout(3);

      igawBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
        @Override
        public void OnBannerAdReceiveFailed(SSPErrorCode errorCode) {
          // Every IGAW error becomes NETWORK_NO_FILL, and the SSP code and message appear only in
          // the log line that follows.
          mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
          Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "(" + errorCode.getErrorCode() + ") " + errorCode.getErrorMessage());
        }

        @Override
        public void OnBannerAdReceiveSuccess() {
          // MoPub receives this native ad object, not the banner view, and the renderer later
          // takes igawBannerAd out of it.
          mCustomEventNativeListener.onNativeAdLoaded(IGAWNativeAd.this);
          Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
        }

        @Override
        public void OnBannerAdClicked() {
          // Clicks are reported through BaseNativeAd's notifyAdClicked.
          IGAWNativeAd.this.notifyAdClicked();
        }
      });
      // 광고 배경 지정 모드를 설정한다.
      igawBannerAd.setAutoBgColor(true);
      //UI 애니메이션 모드를 설정한다. NONE : UI 가 Animation 효과없이 나타난다.
      igawBannerAd.setBannerAnimType(BannerAnimType.NONE);

      igawBannerAd.loadAd();
    }

    @Override
    public void prepare(@NonNull final View view) {

    }

    @Override
    public void destroy() {
      if (igawBannerAd != null) {
        // The callback is detached before stopAd, so the listener gets no events while the banner
        // is being stopped.
        igawBannerAd.setBannerEventCallbackListener(null);
        igawBannerAd.stopAd();
        igawBannerAd = null;
      }
    }
  }
}
