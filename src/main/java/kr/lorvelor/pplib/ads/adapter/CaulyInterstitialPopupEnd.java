/*
 * Wraps a Cauly interstitial ad as a MoPub BaseAd and shows it inside a dialog that can't be
 * cancelled and acts as an exit confirmation. load checks that it has an Activity and builds a
 * fresh interstitial for the ad unit id in the extras key "id", then requests it. The Cauly
 * listener builds the dialog, places the ad in its adView container and reports the outcome to
 * mLoadListener. The dialog's OK button exits through the host activity and the other button
 * cancels the exit. onInvalidate cancels the request, dismisses the dialog and drops the held
 * views and activity, so the next load starts from empty state.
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

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;
import kr.lorvelor.ppmain.common.AppManager;

public class CaulyInterstitialPopupEnd extends BaseAd {

    private static final String TAG = "CaulyInterstitialPopupEnd";
    /**
     * Replaced on every load after cancelling the previous instance, and set to null by
     * onInvalidate.
     */
    private CaulyInterstitialAd interstial;
    /**
     * Container inside the dialog that the ad is shown in. It stays null until a dialog has been
     * built, and is null again after onInvalidate.
     */
    private RelativeLayout adView;
    /**
     * Kept only so onInvalidate can dismiss the dialog if it is still on screen.
     */
    private Dialog popupDialog;
    /**
     * Activity from the latest load. The dialog is built on it, and the dialog buttons call
     * exitApp or cancelExit on it.
     */
    Activity customActivity;

    /**
     * Returns null before the dialog exists, including when the start-popup flag kept it from
     * being built.
     */
    @Override protected View getAdView() {
        return adView;
    }

    @Override protected void load(Context context, AdData adData) {
        // An Activity is required because the dialog needs one as its owner and
        // requestInterstitialAd takes one. Any other context fails at once with UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }else{
            customActivity = (Activity)context;
        }


        // This cast runs before the try block, so an exception here leaves load instead of being
        // reported as NO_FILL.
        final String adUnitId = (String) adData.getExtras().get("id");

        Log.d("admob", "full popup / cauly");

        try {
            // Any interstitial left from an earlier load is cancelled before the field points at
            // the new one.
            if(interstial != null)  interstial.cancel();

            CaulyAdInfo adInfo = new CaulyAdInfoBuilder(adUnitId).build();
            interstial = new CaulyInterstitialAd();
            interstial.setAdInfo(adInfo);
            interstial.setInterstialAdListener(new CaulyInterstitialAdListener() {
                @Override
                public void onReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, boolean isSuccess) {
                    Log.d("admob", "full popup / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + " / cauly");
                    // Load success is reported after the dialog is built. An exception while
                    // building it is reported as INTERNAL_ERROR instead.

                    try {
                        // The dialog appears only when the app manager's start-popup flag is set.
                        // Otherwise nothing is displayed, although the load is still
                        // reported.
                        if(AppManager.getInstance().isShowStartPopup()==true) {
                            // The dialog uses the activity saved in load, not the one passed to
                            // the Cauly callback.
                            final Dialog dlg = new Dialog(customActivity);
                            popupDialog = dlg;
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dlg.setContentView(R.layout.alert_full_ad);
                            // Not cancelable, so the back key and outside touches leave it open
                            // and the user has to press one of the two buttons.
                            dlg.setCancelable(false);

                            dlg.show();

                            // Looked up after setContentView has inflated alert_full_ad. The
                            // result is the container later passed to interstial.show.
                            adView = (RelativeLayout) dlg.findViewById(R.id.adView);
                            Button btnOk = (Button)dlg.findViewById(R.id.btnOk);
                            Button btnTappin = (Button)dlg.findViewById(R.id.btnTappin);
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dlg.dismiss();

                                    // Any activity that is not an AdActivity is cast to
                                    // PPActivityF, so the host has to be one of these two types.
                                    if(customActivity instanceof AdActivity) {
                                        ((AdActivity) customActivity).exitApp();
                                    }else{
                                        ((PPActivityF) customActivity).exitApp();
                                    }
                                }
                            });

                            // Dismisses the popup and tells the host activity to stay open instead
                            // of exiting.
                            btnTappin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dlg.dismiss();

                                    if(customActivity instanceof AdActivity) {
                                        ((AdActivity) customActivity).cancelExit();
                                    }else{
                                        ((PPActivityF) customActivity).cancelExit();
                                    }
                                }
                            });
                            // Renders the received ad into the dialog's container. This happens
                            // after the dialog is already showing.
                            interstial.show(adView);
                        }
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("admob", "full popup / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / cauly : " + e);
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }

                }

                @Override
                public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, int errCode, String errMsg) {
                    Log.d("admob", "full popup / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / cauly / " + errMsg + " (" + errCode + ")");
                    // Every Cauly error code maps to NO_FILL. The code and message only reach the
                    // log.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }
                @Override
                public void onClosedInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {
                    Log.d("admob", "full popup / caulyd");
                    // The interaction listener may be unset, so the dismissal is forwarded only
                    // when one exists.
                    if (mInteractionListener != null) {
                        mInteractionListener.onAdDismissed();
                    }
                }
                @Override
                public void onLeaveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {}

            });

            // The size string is passed to Cauly unchanged. The result arrives later through the
            // listener set above.
            interstial.requestInterstitialAd((Activity)context, "300x400");
        } catch (Exception e) {
            Logger.exception(TAG, e);
            // A failure while setting up the request is reported the same way as an ad that was
            // not received.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }


    }

    /**
     * Cancels and clears the interstitial so a later load does not cancel it again. The dialog is
     * dismissed only when it is still showing. All references are cleared afterwards so the
     * activity is no longer held.
     */
    @Override protected void onInvalidate() {
        Log.d("admob", "full popup / ca inv");
        if (interstial != null) {
            interstial.cancel();
            interstial = null;
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        popupDialog = null;
        adView = null;
        customActivity = null;
    }

    /**
     * Returns false without doing any SDK initialization here.
     */
    @Override protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        return false;
    }

    @Nullable
    @Override protected LifecycleListener getLifecycleListener() {
        // No lifecycle listener, so activity lifecycle events are not forwarded to this adapter.
        return null;
    }

    @NonNull
    @Override public String getAdNetworkId() {
        return "";
    }
}
