/*
 * Loads a Mobon 300x250 rectangle banner and, when AppManager's isShowStartPopup is true, shows it
 * in a non-cancelable dialog with a single close button. The load is reported as successful
 * whether or not the popup is shown. The AppManager flag therefore only controls display, not the
 * result MoPub receives. load, the banner callback and onInvalidate share the banner view and
 * dialog fields.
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

import kr.lorvelor.pplib.R;
import kr.lorvelor.ppmain.common.AppManager;

public class MobonPopupStart extends BaseAd {

    private static final String TAG = MobonPopupStart.class.getSimpleName();
    RectBannerView rectBannerView = null;
    Activity customActivity;
    /**
     * Set right after the dialog is created, so the catch block and onInvalidate can dismiss it.
     */
    private Dialog startDialog = null;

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
        // The unit id is read from the "id" extra; a missing key passes null to setBannerUnitId.
        String unitid = (String)adData.getExtras().get("id");
        // 1.광고 요청
        Log.d("admob", "Start" + "/mobon");
        rectBannerView = new RectBannerView(context, "BANNER_300x250");
        rectBannerView.setBannerUnitId(unitid);
        rectBannerView.setInterval(60);
        rectBannerView.setAdListener(new iMobonBannerCallback() {
            @Override
            public void onLoadedAdInfo(boolean isSuccess, String reason) {
                if( isSuccess ) {
                    Log.d("admob","Start/"+MoPubLog.AdapterLogEvent.LOAD_SUCCESS+"/mobon");
                    try  {
                        // When the flag is false, no dialog is built and the banner is added to no
                        // layout, yet onAdLoaded below still runs.
                        if( AppManager.getInstance().isShowStartPopup() ) {
                            Dialog dlg = new Dialog(customActivity);
                            startDialog = dlg;
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // Uses the same dialog_openclose layout as the exit popup. Here the
                            // cancel button is hidden, leaving only btnClose.
                            dlg.setContentView(R.layout.dialog_openclose);

                            dlg.setCancelable(false);
                            dlg.show();

                            RelativeLayout bannerLayout = (RelativeLayout) dlg.findViewById(R.id.layoutBanner);
                            bannerLayout.addView(rectBannerView);
                            Button btnClose = (Button) dlg.findViewById(R.id.btnClose);
                            Button btnCancel = (Button) dlg.findViewById(R.id.btnCancel);
                            btnCancel.setVisibility(View.GONE);

                            btnClose.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Closing only dismisses the dialog; the banner field keeps
                                    // its view until onInvalidate destroys it.
                                    dlg.dismiss();
                                }

                            });
                        }
                        // Reached for both outcomes of the flag check, so a successful banner
                        // always reports a load unless dialog setup throws first.
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A dialog already shown before an exception is dismissed, so a failed
                        // setup leaves nothing on screen.
                        if (startDialog != null && startDialog.isShowing()) startDialog.dismiss();
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                } else {
                    Log.d("admob","Start/"+MoPubLog.AdapterLogEvent.LOAD_FAILED+"/mobon/" + reason);
                    // "No fill", in any letter case, becomes NO_FILL. Other reasons become
                    // INTERNAL_ERROR here, where the other Mobon adapters use NETWORK_TIMEOUT.
                    if( reason.equalsIgnoreCase("No fill") )
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                    else
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    // The failed banner is destroyed, but the field still holds it until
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
        // Both fields are null-checked, so this can run after a failed load or with no load at
        // all.
        if (startDialog != null && startDialog.isShowing()) startDialog.dismiss();
        startDialog = null;
        if( rectBannerView != null ) {
            rectBannerView.destroyAd();
            rectBannerView = null;
        }
    }
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }


}
