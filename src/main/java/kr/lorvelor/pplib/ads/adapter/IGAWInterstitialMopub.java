/*
 * Loads an IGAW interstitial for MoPub and shows it as soon as it loads. load builds the ad,
 * registers a callback and starts loading. The callback reports the load result to mLoadListener,
 * and it reports a later dismissal or open failure to mInteractionListener. onInvalidate only sets
 * a flag, which the load-success and receive-failure paths check, so a load that finishes after
 * invalidation neither reports to MoPub nor shows the ad.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.InterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.Logger;

public class IGAWInterstitialMopub extends BaseAd {

  /**
   * The class name.
   */
  private static final String TAG = IGAWInterstitialMopub.class.getSimpleName();

  /**
   * This is a plain empty View created in load and returned by getAdView, and the interstitial is
   * never placed in it.
   */
  private View adView;
  private InterstitialAd interstitialAd;
  /**
   * Set by onInvalidate and read only inside the IGAW callbacks. Nothing resets it, so once
   * invalidated this instance ignores every later load result.
   */
  private boolean invalidated;
  Activity customActivity;

  @Override
  protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
    return false;
  }

  @Nullable
  @Override
  protected View getAdView() {
    return adView;
  }

  @NonNull
  @Override
  public String getAdNetworkId() {
    return "";
  }

  @Override
  protected void load(@NonNull Context context, @NonNull AdData adData) {
    // A context that is not an Activity fails with UNSPECIFIED before the view or the ad is
    // created.
    if (!(context instanceof Activity)) {
      Log.w(TAG, "Context not an Activity. Returning error!");
      mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
      return;
    }
    customActivity = (Activity) context;
    String igongPid = (String) adData.getExtras().get("id");

    adView = new View(customActivity);
    Log.d("admob", "full / igaw");
    try {

      interstitialAd = new InterstitialAd(context);
      interstitialAd.setPlacementId(igongPid);
      interstitialAd.setInterstitialEventCallbackListener(new IInterstitialEventCallbackListener() {
        @Override
        public void OnInterstitialOpened() {

        }

        @Override
        public void OnInterstitialClosed(int i) {
          Log.d("admob", "full / igawd");
          if (mInteractionListener != null) mInteractionListener.onAdDismissed();
        }

        @Override
        public void OnInterstitialLoaded() {
          final String LOG_EVENT_STR = "full / %s / igaw";
          final String LOG_FAILED = String.format(LOG_EVENT_STR, MoPubLog.AdapterLogEvent.LOAD_SUCCESS);
          Log.d("admob", LOG_FAILED);
          // The log line runs before this check, so a success that arrives late is still logged.
          if (invalidated) return;
          // onAdLoaded is reported before showAd is called.
          mLoadListener.onAdLoaded();
          interstitialAd.showAd();
        }

        @Override
        public void OnInterstitialOpenFailed(SSPErrorCode sspErrorCode) {
          final String LOG_FAILED = "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / igaw / igo:" + sspErrorCode.getErrorMessage() + "(" + sspErrorCode.getErrorCode() + ")";
          Log.d("admob", LOG_FAILED);
          // An open failure is reported to the interaction listener, not to mLoadListener, and it
          // is skipped when no interaction listener is set.
          if (mInteractionListener != null) mInteractionListener.onAdFailed(MoPubErrorCode.NO_FILL);
        }

        @Override
        public void OnInterstitialReceiveFailed(SSPErrorCode sspErrorCode) {
          final String LOG_FAILED = "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / igaw / igr:" + sspErrorCode.getErrorMessage() + "(" + sspErrorCode.getErrorCode() + ")";
          Log.d("admob", LOG_FAILED);
          if (invalidated) return;
          mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }
        @Override
        public void OnInterstitialClicked() {

        }
      });
      interstitialAd.loadAd();
    }
    catch (Exception e) {
      Logger.exception(TAG, e);
      mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
    }
  }

  @Override
  protected void onInvalidate() {
    Log.d("admob", "full / ig inv");
    // The IGAW ad is not closed or released here. The dismissal and open-failure callbacks do not
    // check this flag.
    invalidated = true;
  }

  @Nullable
  @Override
  protected LifecycleListener getLifecycleListener() {
    return null;
  }

}
