/*
 * Loads a 300x250 IGAW banner for MoPub and, when the app allows it, shows that banner in a
 * start-up popup dialog before reporting the load. load needs an Activity context. It configures
 * the banner, attaches a callback listener and starts loading. On failure the callback reports
 * NO_FILL. On success it builds the popup, if AppManager says the start popup should show, and
 * then reports the ad as loaded. The banner and dialog are kept in fields so that getAdView and
 * onInvalidate can reach them; onInvalidate closes the dialog and stops the banner.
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
import com.mopub.common.logging.MoPubLog.AdapterLogEvent;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.pplib.R;

public class IGAWPopupStart extends BaseAd {
    private final static String TAG = IGAWPopupStart.class.getSimpleName();
    @Nullable
    private IgawBannerAd igawBannerAd;
    /**
     * Set only when the popup is actually built, and set back to null by onInvalidate.
     */
    private Dialog startDialog;

    /**
     * The Activity passed to load, used as the owner of the popup dialog.
     */
    Activity customActivity;

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        return "";
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // Returns false and does no SDK setup; the banner is configured entirely in load.
        return false;
    }

    @Nullable
    @Override
    protected View getAdView() {
        return igawBannerAd;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // The popup dialog needs an Activity, so any other context fails the load at once with
        // UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        // The placement ID comes from the "id" extra of the ad data, and the cast expects it to be
        // a String.
        String pid = (String) adData.getExtras().get("id");

        Log.d("admob", "Start/igaw");
        igawBannerAd = new IgawBannerAd(context);
        igawBannerAd.setPlacementId(pid);

        igawBannerAd.setAdSize(AdSize.BANNER_300x250);
        igawBannerAd.setRefreshTime(-1);
        igawBannerAd.setNetworkScheduleTimeout(3);
        igawBannerAd.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
            @Override
            public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {
                Log.d("admob", "Start/" + AdapterLogEvent.LOAD_FAILED + "/igaw/" + sspErrorCode.getErrorMessage() + "(" + sspErrorCode.getErrorCode() + ")");
                // Every IGAW failure is reported to MoPub as NO_FILL; the IGAW message and code
                // appear only in the log.
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }

            @Override
            public void OnBannerAdReceiveSuccess() {
                Log.d("admob", "Start/" + AdapterLogEvent.LOAD_SUCCESS + "/igaw");
                // Success is reported after the popup is built. If building the popup throws,
                // INTERNAL_ERROR is sent instead.

                try {
                    // When the start popup is turned off, no dialog is built, but the load is
                    // still reported as successful.
                    if (AppManager.getInstance().isShowStartPopup()) {
                        final Dialog dlg = new Dialog(customActivity);
                        startDialog = dlg;
                        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dlg.setContentView(R.layout.layout_start_popup);
                        dlg.setCancelable(false);
                        // The dialog is shown before its views are looked up and the banner is
                        // attached to it.
                        dlg.show();

                        RelativeLayout rlAdContainer = dlg.findViewById(R.id.ad_container);
                        // If the banner view already has a parent, addView throws, and the catch
                        // below reports INTERNAL_ERROR.
                        rlAdContainer.addView(igawBannerAd);

                        Button btnPositive = dlg.findViewById(R.id.positive);
                        Button btnNegative = dlg.findViewById(R.id.negative);
                        // Only the positive button is offered; it closes the popup
                        btnNegative.setVisibility(View.GONE);

                        btnPositive.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dlg.dismiss();
                            }
                        });
                        // The listener is detached only after the popup has been fully set up.
                        igawBannerAd.setBannerEventCallbackListener(null);
                    }
                    mLoadListener.onAdLoaded();

                } catch (Exception e) {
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
        // Invalidation closes the popup, detaches the listener and stops the banner.
        if (null != startDialog && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later invalidate has no
        // old dialog to act on.
        startDialog = null;
        if (igawBannerAd != null) {
            igawBannerAd.setBannerEventCallbackListener(null);
            igawBannerAd.stopAd();
        }
    }
}
