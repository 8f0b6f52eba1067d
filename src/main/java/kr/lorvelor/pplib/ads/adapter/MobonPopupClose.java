/*
 * Loads a Mobon 300x250 rectangle banner and, once it arrives, shows it in a non-cancelable
 * two-button dialog over the Activity given to load. The confirm button dismisses the dialog and
 * calls exitApp on the host. The cancel button dismisses it and calls cancelExit, so the host
 * Activity decides what each choice does. load, the banner callback and onInvalidate share the
 * banner view, dialog and Activity fields. onInvalidate dismisses the dialog and destroys the
 * banner.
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

import com.mobon.sdk.RectBannerView;
import com.mobon.sdk.callback.iMobonBannerCallback;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;

public class MobonPopupClose extends BaseAd {

    private static final String TAG = MobonPopupClose.class.getSimpleName();

    /**
     * Created by load and added to the dialog's layoutBanner container on success. It is destroyed
     * after a failed load or by onInvalidate.
     */
    RectBannerView rectBannerView = null;
    Activity customActivity;
    /**
     * Set as soon as the dialog is created, so the catch block and onInvalidate can dismiss it
     * even if setup stops halfway.
     */
    private Dialog popupDialog = null;


    @Override
    protected View getAdView() {
        return rectBannerView;
    }

    public String getAdNetworkId() {
        return "";
    }
    @Override
    protected boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity,
                                            @NonNull AdData adData) throws Exception {
        return false;
    }
    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        // The unit id is read from the "id" extra. A missing key passes null to setBannerUnitId.
        String unitid = (String)adData.getExtras().get("id");
        // 1.광고 요청
        Log.d("admob", "Close" + "/mobon");
        rectBannerView = new RectBannerView(context, "BANNER_300x250");
        rectBannerView.setBannerUnitId(unitid);
        rectBannerView.setInterval(60);
        rectBannerView.setAdListener(new iMobonBannerCallback() {
            @Override
            public void onLoadedAdInfo(boolean isSuccess, String reason) {
                if( isSuccess ) {
                    Log.d("admob","Close/"+MoPubLog.AdapterLogEvent.LOAD_SUCCESS+"/mobon");
                    try  {
                        // The dialog is built on the Activity given to load. Showing it on a
                        // finished Activity throws, and the catch below turns that into
                        // INTERNAL_ERROR.
                        Dialog dlg = new Dialog(customActivity);
                        popupDialog = dlg;
                        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dlg.setContentView(R.layout.dialog_openclose);

                        // Back presses and outside taps cannot close it; the user must press one
                        // of the two buttons.
                        dlg.setCancelable(false);
                        dlg.show();

                        // layoutBanner, btnClose and btnCancel must exist in dialog_openclose. A
                        // missing id gives null, the next call throws, and the catch reports
                        // INTERNAL_ERROR.
                        RelativeLayout bannerLayout = (RelativeLayout) dlg.findViewById(R.id.layoutBanner);
                        bannerLayout.addView(rectBannerView);
                        Button btnClose = (Button) dlg.findViewById(R.id.btnClose);
                        // Relabels the confirm button with the exit text. The start popup keeps
                        // the layout's own label.
                        btnClose.setText(R.string.pp_exit_ok);
                        Button btnCancel = (Button) dlg.findViewById(R.id.btnCancel);

                        btnClose.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                // Any host that is not an AdActivity is cast to PPActivityF, so
                                // the Activity passed to load must be one of the two. Otherwise
                                // the click throws ClassCastException, outside any catch.
                                if( customActivity instanceof AdActivity )
                                    ((AdActivity)customActivity).exitApp();
                                else
                                    ((PPActivityF)customActivity).exitApp();
                            }

                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                if( customActivity instanceof AdActivity )
                                    ((AdActivity)customActivity).cancelExit();
                                else
                                    ((PPActivityF)customActivity).cancelExit();
                            }
                        });
                        // The load is reported once the dialog is built. The dialog is only how
                        // this ad is displayed.
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Removes a dialog that was already shown, so a failed setup leaves
                        // nothing on screen before the failure is reported.
                        if (popupDialog != null && popupDialog.isShowing()) popupDialog.dismiss();
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                } else {
                    Log.d("admob","Close/"+MoPubLog.AdapterLogEvent.LOAD_FAILED+"/mobon/" + reason);
                    // "No fill", in any letter case, becomes NO_FILL; any other reason becomes
                    // NETWORK_TIMEOUT.
                    if( reason.equalsIgnoreCase("No fill")) {
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                    }
                    else{
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_TIMEOUT);
                    }
                    // The failed banner is destroyed here, but the field keeps its reference until
                    // onInvalidate.
                    if( rectBannerView != null ) rectBannerView.destroyAd();
                }

            }

            @Override
            public void onAdClicked() {
            }
        });
        rectBannerView.loadAd();
    }
    @Override
    protected void onInvalidate() {
        // Every step checks for null, so this works whether load never ran, failed or succeeded.
        if (popupDialog != null && popupDialog.isShowing()) popupDialog.dismiss();
        popupDialog = null;
        if (rectBannerView != null) {
            rectBannerView.setAdListener(null);
            rectBannerView.destroyAd();
            rectBannerView = null;
        }
        // Clearing the Activity last means the button handlers of a still-referenced dialog would
        // see null. Dismissing the dialog above comes first for that reason.
        customActivity = null;
    }
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }
}
