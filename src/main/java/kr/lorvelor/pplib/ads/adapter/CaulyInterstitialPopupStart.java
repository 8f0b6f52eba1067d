/*
 * Wraps a Cauly interstitial ad as a MoPub BaseAd and shows it in a popup dialog that has a single
 * OK button. load needs an Activity and builds a new interstitial for the extras key "id", then
 * requests it. When the ad arrives, the listener shows the dialog if the app manager's start-popup
 * flag is set, then reports the load result. The OK button only dismisses the dialog and empties
 * the ad container; it has no exit action. onInvalidate cancels the request, dismisses any dialog
 * that is still showing and clears the held references.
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
import kr.lorvelor.pplib.R;
import kr.lorvelor.ppmain.common.AppManager;

public class CaulyInterstitialPopupStart extends BaseAd {

    private static final String TAG = "CaulyInterstitialPopupStart";
    /**
     * Cancelled and replaced on every load, and set to null by onInvalidate.
     */
    private CaulyInterstitialAd interstial;
    /**
     * Ad container inside the dialog. It stays null until the dialog is built and is cleared by
     * onInvalidate.
     */
    private RelativeLayout adView;
    private Dialog popupDialog;
    /**
     * Activity from the latest load, used as the owner of the dialog.
     */
    Activity customActivity;

    @Override protected View getAdView() {
        return adView;
    }

    @Override protected void load(Context context, AdData adData) {
        // Without an Activity no dialog can be built, so the load fails at once with UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }else{
            customActivity = (Activity)context;
        }

        // The cast runs outside the try block, so an exception here is not turned into a NO_FILL
        // report.
        final String adUnitId = (String) adData.getExtras().get("id");

        Log.d("admob", "full popup/ cauly");

        try {
            // Cancels the interstitial from a previous load before it is replaced.
            if(interstial != null)  interstial.cancel();

            CaulyAdInfo adInfo = new CaulyAdInfoBuilder(adUnitId).build();
            interstial = new CaulyInterstitialAd();
            interstial.setAdInfo(adInfo);
            interstial.setInterstialAdListener(new CaulyInterstitialAdListener() {
                @Override
                public void onReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, boolean isSuccess) {
                    Log.d("admob", "full popup/ " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + " / cauly");
                    // Load success is reported after the dialog is built. An exception while
                    // building it is reported as INTERNAL_ERROR instead.

                    try {
                        // The dialog is built only when the start-popup flag is set. Otherwise
                        // nothing is shown, yet onAdLoaded is still reported below.
                        if(AppManager.getInstance().isShowStartPopup()==true) {
                            final Dialog dlg = new Dialog(customActivity);
                            popupDialog = dlg;
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dlg.setContentView(R.layout.alert_full_ad);
                            // Not cancelable, so only the OK button closes the popup.
                            dlg.setCancelable(false);

                            dlg.show();

                            adView = (RelativeLayout) dlg.findViewById(R.id.adView);
                            Button btnOk = (Button)dlg.findViewById(R.id.btnOk);
                            Button btnTappin = (Button)dlg.findViewById(R.id.btnTappin);
                            // The shared alert_full_ad layout has a second button. It is hidden
                            // here, which leaves OK as the only action.
                            btnTappin.setVisibility(View.GONE);

                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dlg.dismiss();
                                    // Clears the Cauly content from the container after the dialog
                                    // closes.
                                    adView.removeAllViews();
                                }
                            });

                            // Draws the received ad into the container of the dialog that is
                            // already showing.
                            interstial.show(adView);
                        }
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("admob", "full popup/ " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / cauly : " + e);
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                }

                @Override
                public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, int errCode, String errMsg) {
                    Log.d("admob", "full popup/ " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / cauly / " + errMsg + " (" + errCode + ")");
                    // Every Cauly failure is reported as NO_FILL, and the code and message are
                    // only logged.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onClosedInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {
                    Log.d("admob", "full popup/ caulyd");
                    // Dismissal is forwarded only when MoPub has set an interaction listener.
                    if (mInteractionListener != null) {
                        mInteractionListener.onAdDismissed();
                    }
                }

                @Override
                public void onLeaveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {}

            });

            interstial.requestInterstitialAd((Activity)context, "300x400");
        } catch (Exception e) {
            Logger.exception(TAG, e);
            // Exceptions while building or requesting the ad are reported as NO_FILL.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }

    }

    /**
     * Cancels the interstitial and dismisses the dialog if it is still visible. It then nulls all
     * held views and the activity.
     */
    @Override protected void onInvalidate() {
        Log.d("admob", "full popup/ ca inv");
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
     * Returns false, because no SDK setup is done in this adapter.
     */
    @Override protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        return false;
    }

    @Nullable
    @Override protected LifecycleListener getLifecycleListener() {
        // No lifecycle listener, so no activity events are routed here.
        return null;
    }

    @NonNull
    @Override public String getAdNetworkId() {
        return "";
    }
}
