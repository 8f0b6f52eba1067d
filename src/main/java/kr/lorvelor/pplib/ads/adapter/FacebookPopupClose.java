/*
 * Shows an exit-confirmation popup holding a Facebook 250-high rectangle ad, run as a MoPub custom
 * ad. MoPub calls load with an Activity and server extras, and the "id" extra becomes the
 * placement. Only when the ad arrives is a non-cancelable dialog built, the ad view put inside it,
 * and success reported. One button dismisses the popup and asks the host activity to exit the app;
 * the other dismisses it, cancels the exit and destroys the ad. The ad view and the dialog live in
 * fields shared by load, the listener callbacks and onInvalidate, which tears both down.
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Views;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;

public class FacebookPopupClose extends BaseAd {
    private static final String TAG = FacebookPopupClose.class.getSimpleName();
    @Nullable
    Activity customActivity;
    /**
     * Created anew on each load after the previous one is destroyed. getAdView returns it, and
     * once onAdLoaded has run it is a child of the dialog's ad container.
     */
    AdView facebookAdView;
    /**
     * Set only when onAdLoaded starts building the popup; dismissCloseDialog clears it.
     */
    Dialog closeDialog;

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // The popup dialog needs an Activity window, so any other Context fails at once with
        // UNSPECIFIED and no field is set.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        Map<String, String> serverExtras = adData.getExtras();
        // A missing or empty "id" extra fails the load with INTERNAL_ERROR in the else branch
        // below.
        String id = serverExtras.get("id");

        Log.d("mopub", "Close" + "/facebook");

        // Anything thrown while creating the view or starting the request is logged and reported
        // as INTERNAL_ERROR. Exceptions in the later callbacks are handled inside onAdLoaded.
        try {
            if (!StringUtils.isNullOrEmpty(id)) {
                // While the activity is finishing, nothing is loaded and the load fails.
                if (!customActivity.isFinishing()) {
                    // An ad view from an earlier load is detached from its parent and destroyed
                    // before the field is replaced.
                    destroyAdView();
                    facebookAdView = new AdView(customActivity, id, AdSize.RECTANGLE_HEIGHT_250);
                    // The request is asynchronous: load returns at once, and the outcome arrives
                    // later through onAdLoaded or onError.
                    facebookAdView.loadAd(facebookAdView.buildLoadAdConfig()
                            .withAdListener(new AdListener() {

                                @Override
                                public void onAdClicked(Ad arg0) {
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    Log.d("mopub", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/facebook");
                                    try {
                                        // The dialog is built only after the ad arrives, so a
                                        // failed request never shows an empty popup. Storing it in
                                        // closeDialog first lets the catch block and onInvalidate
                                        // dismiss it.
                                        final Dialog dlg = new Dialog(customActivity);
                                        closeDialog = dlg;
                                        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dlg.setContentView(R.layout.layout_popup_adlib);
                                        // Back presses and outside taps cannot close it, so the
                                        // user must pick one of the two buttons.
                                        dlg.setCancelable(false);
                                        // The dialog is shown before the ad is attached, so a
                                        // failure in the lookups below leaves a visible popup,
                                        // which the catch block then dismisses.
                                        dlg.show();

                                        RelativeLayout rl_auis = dlg.findViewById(R.id.rl_adview);
                                        // This makes the dialog's container the ad view's parent,
                                        // which destroyAdView later detaches.
                                        rl_auis.addView(facebookAdView);

                                        Button btnCancel = dlg.findViewById(R.id.btnCancel);
                                        // The button named cancel is relabelled with the exit
                                        // message and exits the app below, while the button named
                                        // exit cancels the exit.
                                        btnCancel.setText(R.string.msg_exit);

                                        Button btnExit = dlg.findViewById(R.id.btnExit);

                                        btnCancel.setOnClickListener(new View.OnClickListener() {

                                            public void onClick(View v) {
                                                dlg.dismiss();
                                                // Any activity that is not an AdActivity is cast to
                                                // PPActivityF, so the host must be one of the two or
                                                // the click throws ClassCastException.
                                                if (customActivity instanceof AdActivity)
                                                    ((AdActivity) customActivity).exitApp();
                                                else
                                                    ((PPActivityF) customActivity).exitApp();
                                            }
                                        });

                                        btnExit.setOnClickListener(new View.OnClickListener() {

                                            public void onClick(View v) {
                                                dlg.dismiss();
                                                if (customActivity instanceof AdActivity)
                                                    ((AdActivity) customActivity).cancelExit();
                                                else
                                                    ((PPActivityF) customActivity).cancelExit();
                                                // Only this button destroys the ad view. After the
                                                // exit button the view stays until onInvalidate
                                                // runs.
                                                destroyAdView();
                                            }
                                        });

                                        // Success is reported only once the dialog is built.
                                        mLoadListener.onAdLoaded();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The popup is dismissed and INTERNAL_ERROR is reported.
                                        dismissCloseDialog();
                                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                                    }
                                }

                                @Override
                                public void onError(Ad arg0, AdError adError) {
                                    Log.d("mopub", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/facebook" + "/(" + adError.getErrorMessage() + ")");
                                    // Every SDK error is mapped to NO_FILL; the error message is
                                    // only logged.
                                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }

                            }).build());
                } else {
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
                }
            } else {
                Log.d("mopub", "Close / facebook" + " not equal id");
                // An absent or empty placement id is reported as INTERNAL_ERROR.
                mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) throws Exception {
        // No network SDK initialization is done here, so false is returned.
        return false;
    }

    @Override
    protected View getAdView() {
        // Null before the first load. After onAdLoaded the view already sits inside the dialog.
        return facebookAdView;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        // No activity lifecycle events are forwarded to this adapter.
        return null;
    }

    /**
     * Detaches the view from whatever holds it, normally the dialog container, before destroying
     * it. The field keeps pointing at the destroyed view until the next load replaces it.
     */
    private void destroyAdView() {
        if (facebookAdView != null) {
            Log.d("mopub", "Close/facebook" + " destroyAdView");
            Views.removeFromParent(facebookAdView);
            facebookAdView.destroy();
        }
    }

    private void dismissCloseDialog() {
        // isShowing skips a dialog already closed by a button. The field is cleared either way, so
        // a second call does nothing.
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        closeDialog = null;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // An empty id is returned for this network.
        return "";
    }

    @Override
    protected void onInvalidate() {
        Log.d("mopub", "Close/facebook" + " inv");
        // Runs the same teardown as the failure path: the dialog is dismissed if still showing,
        // and the ad view is detached and destroyed.
        dismissCloseDialog();
        destroyAdView();
    }
}
