/*
 * Uses a 300x250 IGAW banner as the body of an exit confirmation dialog shown through MoPub. load
 * configures the banner and starts loading. When the banner arrives, the callback builds a dialog
 * on the hosting Activity, places the banner in it, wires the exit and cancel buttons back to that
 * Activity, and only then reports the load to MoPub. The button handlers require the Activity to
 * be an AdActivity or a PPActivityF.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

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

import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;

public class IGAWPopupClose extends BaseAd {

  /**
   * The class name.
   */
  private static final String TAG = IGAWPopupClose.class.getSimpleName();

  private IgawBannerAd igawBannerAd;
  /**
   * Set in load, then used by the success callback to build the dialog and by the button handlers
   * to exit or cancel.
   */
  Activity customActivity;

  @Override
  protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
    return false;
  }

  @Nullable
  @Override
  protected View getAdView() {
    return igawBannerAd;
  }

  @NonNull
  @Override
  public String getAdNetworkId() {
    return "";
  }

  @Override
  protected void load(@NonNull Context context, @NonNull AdData adData) {
    if (!(context instanceof Activity)) {
      Log.w(TAG, "Context not an Activity. Returning error!");
      mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
      return;
    }
    customActivity = (Activity) context;
    // A missing "id" extra leaves this null, and it is passed to the banner unchanged.
    String igongPid = (String) adData.getExtras().get("id");
    Log.d("admob", "Close/igaw");

    igawBannerAd = new IgawBannerAd(context);
    igawBannerAd.setPlacementId(igongPid);
    igawBannerAd.setAdSize(AdSize.BANNER_300x250);
    igawBannerAd.setRefreshTime(-1);
    igawBannerAd.setNetworkScheduleTimeout(3);
    igawBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
      @Override
      public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {

        final String LOG_FAILED = "Close/" + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/igaw/" + sspErrorCode.getErrorMessage() + "(" + sspErrorCode.getErrorCode() + ")";
        Log.d("admob", LOG_FAILED);
        // Every SSP error is reported to MoPub as NO_FILL.
        mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
      }

      @Override
      public void OnBannerAdReceiveSuccess() {

        final String LOG_EVENT_STR = "Close/%s/igaw";
        final String LOG_FAILED = String.format(LOG_EVENT_STR, MoPubLog.AdapterLogEvent.LOAD_SUCCESS);
        Log.d("admob", LOG_FAILED);
        // Success is reported after the dialog is built. If building fails, onAdLoadFailed is
        // reported instead.

        // Show the loaded banner in an exit confirmation dialog
        try {
          // The dialog is shown before onAdLoaded is reported, so the exit prompt appears as soon
          // as the banner arrives.
          final Dialog dlg = new Dialog(customActivity);
          dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dlg.setContentView(R.layout.layout_close_ad_dialog);
          // The back key cannot dismiss the dialog, which leaves the two buttons to close it.
          dlg.setCancelable(false);
          dlg.show();
          RelativeLayout layoutAdRoot = (RelativeLayout) dlg.findViewById(R.id.layoutBodyAd);
          // If the banner already has a parent, addView throws and the catch below reports the
          // failure.
          layoutAdRoot.addView(igawBannerAd);

          Button btnExit = (Button) dlg.findViewById(R.id.btnExitParagonCloseDialogExit);
          btnExit.setText(R.string.exit_yes);
          Button btnCancel = (Button) dlg.findViewById(R.id.btnExitParagonCloseDialogCancel);

          btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dlg.dismiss();
              // Any Activity that is not an AdActivity is cast to PPActivityF. The cast runs on
              // click, after the surrounding try has finished, so that try does not cover it.
              if (customActivity instanceof AdActivity) {
                AdActivity ppac = (AdActivity) customActivity;
                ppac.exitApp();
              } else {
                PPActivityF ppac = (PPActivityF) customActivity;
                ppac.exitApp();
              }
            }
          });

          btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Both buttons dismiss the dialog before handing off to the Activity's exitApp or
              // cancelExit.
              dlg.dismiss();
              if (customActivity instanceof AdActivity) {
                AdActivity ppac = (AdActivity) customActivity;
                ppac.cancelExit();
              } else {
                PPActivityF ppac = (PPActivityF) customActivity;
                ppac.cancelExit();
              }
            }
          });
          // Detaching the callback means a later banner event no longer reaches this code and
          // cannot build a second dialog.
          igawBannerAd.setBannerEventCallbackListener(null);
          mLoadListener.onAdLoaded();
        }
        catch (Exception e) {
          e.printStackTrace();
          mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
      }

      @Override
      public void OnBannerAdClicked() {

      }
    });
    igawBannerAd.setAutoBgColor(true);
    igawBannerAd.setBannerAnimType(BannerAnimType.NONE);
    igawBannerAd.loadAd();
  }

  @Override
  protected void onInvalidate() {

    // This is the same detach as after a success, so late banner events are ignored. The banner
    // and any open dialog are left as they are.
    if (igawBannerAd != null) igawBannerAd.setBannerEventCallbackListener(null);
  }

  @Nullable
  @Override
  protected LifecycleListener getLifecycleListener() {
    return null;
  }
}
