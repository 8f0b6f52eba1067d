/*
 * Loads an AdFit banner through the MoPub base-ad flow and shows it in a non-cancelable dialog
 * that asks whether to leave the app. load stores the activity, reads the zone id from the ad
 * extras under "id", creates the banner and starts an asynchronous load. The AdFit listener then
 * builds the dialog and reports the outcome to mLoadListener. The dialog's two buttons call
 * exitApp or cancelExit on the stored activity. onInvalidate tears down the banner view that
 * getAdView also returns.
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

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;

/**
 * 앱 종료 확인 팝업에 애드핏 배너 표시
 */
public class AdfitPopupClose extends BaseAd {
    /**
     * Activity passed to load, used as the dialog owner and as the target of the exit and cancel
     * calls; any activity that is not an AdActivity is cast to PPActivityF in the click handlers,
     * so another type throws ClassCastException there.
     */
    Activity customActivity;
    private static final String TAG = AdfitPopupClose.class.getSimpleName();
    /**
     * Created anew on each accepted load; null before the first load and after onInvalidate.
     */
    protected BannerAdView adfitBannerView;


    @Override
    public String getAdNetworkId() {
        // An empty string is returned as the network id.
        return "";
    }

    @Override
    protected void onInvalidate() {
        // Detaches the listener, so late AdFit callbacks no longer reach this adapter, and destroys
        // the banner view.
        if (null != adfitBannerView) {
            adfitBannerView.setAdListener(null);
            adfitBannerView.destroy();
            adfitBannerView = null;
        }
    }

    @Override
    protected View getAdView() {
        return adfitBannerView;
    }


    @Override
    protected boolean checkAndInitializeSdk(final Activity launcherActivity, final AdData adData) throws Exception {
        // Returns false without doing any SDK setup.
        return false;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        // No lifecycle listener is supplied, so activity lifecycle events are not forwarded to
        // this adapter.
        return null;
    }

    @Override
    protected void load(Context context, AdData adData) {
        // The dialog needs an Activity as its owner, so any other context fails at once with
        // UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(
                    TAG,
                    "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        // Raw map lookup: if "id" is absent, zoneId is null and is passed to setClientId as is.
        Map map = adData.getExtras();
        String zoneId = (String) map.get("id");
        Log.d("admob", "Close/adfit");
        try {
            // When the activity is already finishing, no banner is created and the load fails.
            if (!customActivity.isFinishing()) {
                adfitBannerView = new BannerAdView(customActivity);
                adfitBannerView.setClientId(zoneId);
                adfitBannerView.setAdListener(new com.kakao.adfit.ads.AdListener() {
                    @Override
                    public void onAdClicked() {
                        Log.d("admob", "Close/adfc");
                        if (mInteractionListener != null) {
                            mInteractionListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdFailed(int p0) {
                        // The AdFit error code p0 is only logged; every failure is reported to
                        // MoPub as NO_FILL.
                        Log.d("admob", "Close/" + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/adfit/(" + p0 + ")");
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("admob", "Close/" + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/adfit");
                        // Success is reported only after the dialog is built and shown; an
                        // exception below sends INTERNAL_ERROR instead.
                        try {
                            final Dialog dlg = new Dialog(customActivity);
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // The layout must provide board_ad_layout, btn_cancel and btn_ok; if
                            // one is missing, the resulting NullPointerException is caught below
                            // and reported as INTERNAL_ERROR.
                            dlg.setContentView(R.layout.dialog_board_notice);
                            dlg.setCancelable(false);
                            dlg.show();
                            RelativeLayout ll = dlg.findViewById(R.id.board_ad_layout);
                            // The banner is placed in the dialog only after show; addView throws
                            // if the banner already has a parent, which also ends in
                            // INTERNAL_ERROR.
                            ll.addView(adfitBannerView);
                            Button btn_cancel = dlg.findViewById(R.id.btn_cancel);
                            // The cancel button is relabelled with the exit text and leaves the
                            // app, while btn_ok cancels the exit.
                            btn_cancel.setText(R.string.mopub_txt_exit);
                            Button btn_ok = dlg.findViewById(R.id.btn_ok);
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // Exit path: the dialog is dismissed first, then the activity
                                    // decides how to close the app.
                                    Activity activity = customActivity;
                                    if (activity instanceof AdActivity) {
                                        AdActivity ac = (AdActivity) activity;
                                        ac.exitApp();
                                    } else {
                                        PPActivityF ac = (PPActivityF) activity;
                                        ac.exitApp();
                                    }
                                }
                            });
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // Stay path: dismisses the dialog and lets the activity undo
                                    // its pending exit state.
                                    Activity activity = customActivity;
                                    if (activity instanceof AdActivity) {
                                        AdActivity ac = (AdActivity) activity;
                                        ac.cancelExit();
                                    } else {
                                        PPActivityF ac = (PPActivityF) activity;
                                        ac.cancelExit();
                                    }
                                }
                            });

                            // Detaching the listener after the dialog is up stops any later AdFit
                            // callback from building a second dialog or reporting again; clicks
                            // after this point no longer reach mInteractionListener.
                            adfitBannerView.setAdListener(null);
                            mLoadListener.onAdLoaded();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);

                        }
                    }
                });
                // Returns at once; success or failure arrives later through the listener set
                // above.
                adfitBannerView.loadAd();
            } else {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            }
        } catch (Exception e) {
            // Any exception while creating or configuring the banner is reported as
            // INTERNAL_ERROR.
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.
                    INTERNAL_ERROR);
        }
    }
}
