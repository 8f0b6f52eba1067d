/*
 * Loads an AdFit banner through the MoPub base-ad flow and, when AppManager allows it, shows the
 * banner in a start-up dialog that has a single close button. load reads the zone id from the
 * extras under "id", builds the banner and starts loading. onAdLoaded decides whether to build the
 * dialog and keeps it in startDialog. onInvalidate dismisses that dialog if it is still showing
 * and destroys the banner.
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

import androidx.annotation.Nullable;

import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.pplib.R;

/**
 * 앱 실행 시 애드핏 배너 팝업 표시
 */
public class AdfitPopupStart extends BaseAd {
    /**
     * Activity from load, used as the owner of the start dialog.
     */
    Activity customActivity;
    protected BannerAdView adfitBannerView;
    /**
     * The popup that is currently built, kept so that onInvalidate can dismiss it; null until a
     * popup is shown and after invalidation.
     */
    private Dialog startDialog;
    private static final String TAG = AdfitPopupStart.class.getSimpleName();

    @Override
    protected View getAdView() {
        return adfitBannerView;
    }

    @Override
    public String getAdNetworkId() {
        return "";
    }

    @Override
    protected boolean checkAndInitializeSdk(final Activity launcherActivity, final AdData adData) throws Exception {
        // Returns false without doing any SDK setup.
        return false;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void load(Context context, AdData adData) {
        // Non-Activity contexts fail immediately with UNSPECIFIED, because the dialog needs an
        // Activity owner.
        if (!(context instanceof Activity)) {
            Log.w(
                    TAG,
                    "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        Map map = adData.getExtras();
        String zoneId = (String) map.get("id");

        try {
            Log.d("admob", "Start/adfit");
            // The banner is built from the incoming context, which at this point is the same
            // object as customActivity.
            adfitBannerView = new BannerAdView(context);
            adfitBannerView.setClientId(zoneId);
            adfitBannerView.setAdListener(new com.kakao.adfit.ads.AdListener() {
                @Override
                public void onAdClicked() {
                    Log.d("admob", "adfc");

                    if (mInteractionListener != null) {
                        mInteractionListener.onAdClicked();
                    }
                }

                @Override
                public void onAdFailed(int p0) {
                    // The AdFit error code is only logged; every failure is reported as NO_FILL.
                    Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/adfit/(" + p0 + ")");
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/adfit");
                    try {
                        // When AppManager disallows the start popup, the load is still reported as
                        // successful but nothing is shown, and the listener stays attached. Success
                        // is reported only after the dialog is built; an exception below sends
                        // INTERNAL_ERROR instead.
                        if (AppManager.getInstance().isShowStartPopup()) {
                            final Dialog dlg = new Dialog(customActivity);
                            startDialog = dlg;
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // The layout must contain board_ad_layout, btn_cancel and btn_ok; a
                            // missing view raises an exception that the catch below turns into
                            // INTERNAL_ERROR.
                            dlg.setContentView(R.layout.dialog_board_notice);
                            dlg.setCancelable(false);
                            dlg.show();
                            RelativeLayout ll = dlg.findViewById(R.id.board_ad_layout);
                            ll.addView(adfitBannerView);
                            Button btn_cancel = dlg.findViewById(R.id.btn_cancel);
                            Button btn_ok = dlg.findViewById(R.id.btn_ok);
                            // Hiding btn_ok leaves only btn_cancel, which just dismisses the
                            // dialog and does not call into the activity.
                            btn_ok.setVisibility(View.GONE);
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                            // Detaching the listener once the dialog is built keeps any later
                            // AdFit callback from creating another popup.
                            adfitBannerView.setAdListener(null);
                        }
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);

                    }
                }
            });
            adfitBannerView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }


    @Override
    protected void onInvalidate() {
        // The dialog is dismissed only while it is still visible, but the reference is cleared in
        // every case, so a second invalidate leaves the dialog alone.
        if (null != startDialog && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        startDialog = null;
        if (null != adfitBannerView) {
            // The listener is detached before destroy so that no callback reaches this adapter
            // during teardown.
            adfitBannerView.setAdListener(null);
            adfitBannerView.destroy();
        }
    }


}
