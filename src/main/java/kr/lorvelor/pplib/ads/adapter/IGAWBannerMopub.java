/*
 * Loads a 320x50 IGAW banner as a MoPub banner ad. load builds and configures the banner view,
 * registers a callback that reports success or no-fill to mLoadListener, and only then starts
 * loading, while getAdView hands MoPub that same view. The placement id comes from the "id" extra
 * of the ad data. onInvalidate detaches the callback so that later IGAW events no longer reach the
 * listener.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.IgawBannerAd;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

public class IGAWBannerMopub extends BaseAd {

  /**
   * The class name.
   */
  static final String TAG = IGAWBannerMopub.class.getName();
  private IgawBannerAd igawBannerAd;
  private Activity customActivity;

  @Override
  protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
    return false;
  }

  @NonNull
  @Override
  protected View getAdView() {
    // This is the view created in load, and it stays null until load has run.
    return igawBannerAd;
  }

  @NonNull
  @Override
  public String getAdNetworkId() {
    return "";
  }

  @Override
  protected void load(@NonNull Context context, @NonNull AdData adData) {
    // A context that is not an Activity fails the load at once with UNSPECIFIED, before any IGAW
    // object is created.
    if (!(context instanceof Activity)) {
      Log.w(TAG, "Context not an Activity. Returning error!");
      mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
      return;
    }
    customActivity = (Activity) context;
    // A missing "id" extra leaves this null, and it is passed to setPlacementId unchanged.
    String igongPid = (String) adData.getExtras().get("id");

    // Records this adapter's class name in a static field of AdActivity.
    AdActivity.sBannerAdapterName = TAG;

    Log.d("admob", "banner / igaw");
    try {

      igawBannerAd = new IgawBannerAd(customActivity);
      igawBannerAd.setPlacementId(igongPid);
      igawBannerAd.setAdSize(AdSize.BANNER_320x50);
      // -1 turns off automatic refresh after the ad is shown.
      igawBannerAd.setRefreshTime(-1);
      igawBannerAd.setNetworkScheduleTimeout(3);

      // The callback is registered before loadAd so that the outcome of this load reaches
      // mLoadListener.
      igawBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
        @Override
        public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {
          final String LOG_EVENT_STR = "banner / %s / igaw";
          final String LOG_FAILED = String.format(LOG_EVENT_STR, MoPubLog.AdapterLogEvent.LOAD_FAILED);
          Log.d("admob", LOG_FAILED);
          mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }

        @Override
        public void OnBannerAdReceiveSuccess() {
          final String LOG_EVENT_STR = "banner / %s / igaw";
          final String LOG_FAILED = String.format(LOG_EVENT_STR, MoPubLog.AdapterLogEvent.LOAD_SUCCESS);
          Log.d("admob", LOG_FAILED);
          mLoadListener.onAdLoaded();
        }

        @Override
        public void OnBannerAdClicked() {

        }
      });
      igawBannerAd.setAutoBgColor(true);
      igawBannerAd.setBannerAnimType(BannerAnimType.NONE);
      igawBannerAd.loadAd();
    }
    catch (Exception e) {
      // Any exception thrown while building or starting the banner is logged and reported as
      // INTERNAL_ERROR instead of propagating to MoPub.
      Logger.exception(TAG, e);
      mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
    }
  }

  @Override
  protected void onInvalidate() {
    Log.d("admob", "banner / igaw inv");
    // Clearing the callback stops late success or failure events from calling mLoadListener, but
    // the banner view itself is neither stopped nor released here.
    if (igawBannerAd != null) igawBannerAd.setBannerEventCallbackListener(null);
  }

  @Nullable
  @Override
  protected LifecycleListener getLifecycleListener() {
    return null;
  }

}
