/*
 * Shows a startup popup holding a Facebook rectangle ad through MoPub's custom ad interface. load
 * takes the "id" extra as the placement and starts an asynchronous request. When the ad arrives,
 * the popup is built only if AppManager reports the start popup should show, and success is
 * reported in either case. The single visible button dismisses the popup and destroys the ad view.
 * The ad view and dialog fields are shared by load, the callbacks and onInvalidate, which tears
 * both down.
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
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.pplib.R;

public class FacebookPopupStart extends BaseAd {

    private static final String TAG = FacebookPopupStart.class.getSimpleName();

    /**
     * Replaced on each load. getAdView hands it to MoPub, and when the popup is shown it becomes a
     * child of the dialog.
     */
    AdView facebookAdView;
    Activity customActivity;
    /**
     * Set only when the popup is actually shown, so it stays null when AppManager suppresses it.
     */
    Dialog startDialog;

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // A non-Activity context cannot host the dialog, so the load fails with UNSPECIFIED before
        // anything is created.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        Map<String, String> serverExtras = adData.getExtras();
        String id = serverExtras.get("id");

        Log.d("mopub", "Start" + "/facebook");

        if (!StringUtils.isNullOrEmpty(id)) {
            // Any earlier ad view is detached and destroyed before a new one is made for this
            // placement.
            destroyAdView();

            facebookAdView = new AdView(customActivity, id, AdSize.RECTANGLE_HEIGHT_250);
            AdListener listener = new AdListener() {

                @Override
                public void onAdClicked(Ad arg0) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("mopub", "Start" + "/" + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/facebook");
                    try {
                        // When the popup is suppressed, the loaded ad is not placed in any
                        // container, yet onAdLoaded is still reported below.
                        if (AppManager.getInstance().isShowStartPopup()) {
                            final Dialog dlg = new Dialog(customActivity);
                            startDialog = dlg;
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dlg.setContentView(R.layout.layout_popup_adlib);
                            // Not cancelable, so only the button below closes it.
                            dlg.setCancelable(false);
                            dlg.show();

                            RelativeLayout rl_auis = dlg.findViewById(R.id.rl_adview);
                            // Attaching the ad makes the dialog container its parent, which
                            // destroyAdView later detaches.
                            rl_auis.addView(facebookAdView);

                            Button btnCancel = dlg.findViewById(R.id.btnCancel);
                            Button btnExit = dlg.findViewById(R.id.btnExit);
                            // Only one button is offered; the exit button is hidden.
                            btnExit.setVisibility(View.GONE);

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // Closing the popup also destroys the ad. The field keeps the
                                    // destroyed view until the next load or onInvalidate.
                                    destroyAdView();
                                }
                            });
                        }

                        // Reached whether or not the popup was shown, so MoPub sees a successful
                        // load either way.
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The popup and the view are destroyed and INTERNAL_ERROR is reported.
                        dismissStartDialog();
                        destroyAdView();
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                }

                @Override
                public void onError(Ad arg0, AdError adError) {
                    Log.d("mopub", "Start" + "/" + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/facebook" + "/(" + adError.getErrorMessage() + ")");
                    // Every SDK error becomes NO_FILL; the error message is only logged.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };

            // The request is asynchronous, and the result arrives through the listener built
            // above.
            facebookAdView.loadAd((facebookAdView.buildLoadAdConfig().withAdListener(listener).build()));
        } else {
            Log.d("mopub", "Start / facebook" + " not equal id");
            // An absent or empty placement id is reported as INTERNAL_ERROR without creating a
            // view.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }

    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) throws Exception {
        // No network SDK initialization happens here, so false is returned.
        return false;
    }

    @Override
    protected View getAdView() {
        return facebookAdView;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    private void destroyAdView() {

        if (facebookAdView != null) {
            // Detaches the view from the dialog container before destroying it. The field still
            // refers to the destroyed view afterwards.
            Log.d("mopub", "Close/facebook" + " destroyAdView");
            Views.removeFromParent(facebookAdView);
            facebookAdView.destroy();
        }
    }

    private void dismissStartDialog() {
        // Dismisses only if still showing, then clears the field, so repeated calls do nothing.
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        startDialog = null;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        return "";
    }

    @Override
    protected void onInvalidate() {
        Log.d("mopub", "Start/facebook" + " inv");
        // Same teardown as the failure path in onAdLoaded: dialog first, then the ad view.
        dismissStartDialog();
        destroyAdView();
    }
}
