/*
 * A MoPub BaseAd that loads an AdMob medium-rectangle banner and shows it in a non-cancelable exit
 * confirmation dialog built from layout_exit_dialog. load requires an Activity and reads the ad
 * unit from the "id" extra. It reports to mLoadListener asynchronously from the AdMob callbacks.
 * Success is reported only after the dialog is on screen. The dialog's two buttons call exitApp or
 * cancelExit on the host, which is treated as either AdActivity or PPActivityF. onInvalidate
 * detaches the AdMob listener and destroys the banner.
 */
package kr.lorvelor.pplib.ads.adapter;

import kr.lorvelor.pplib.R;

import android.annotation.SuppressLint;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;

@SuppressLint("LongLogTag")
public class AdmobPopupClose extends BaseAd {

    private static final String TAG = "AdmobPopupClose";

    /**
     * Created on each load that passes the checks; returned by getAdView and nulled by
     * onInvalidate.
     */
    AdView admobBannerView;
    /**
     * The host activity, kept for building the dialog and for the button handlers.
     */
    Activity customActivity;

    @Override
    protected View getAdView() {
        return admobBannerView;
    }


    @Override
    protected void load(Context context, AdData adData) {

        // The AdView and the Dialog are both built on this context, so any non-Activity context
        // fails at once with UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        Map<String, String> extras = adData.getExtras();
        // key is null when the extras have no "id" entry.
        String key = extras.get("id");

        Log.d("admob", "Close/admob");

        try {
            // When the activity is finishing, no view is created and the load fails.
            if (!customActivity.isFinishing()) {
                admobBannerView = new AdView(customActivity);

                admobBannerView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + "admob" + "/" + "(" + adError + ")");

                        // Every AdMob error is reported to MoPub as NO_FILL.
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + "admob");
                        // Success is reported only after the dialog is built; an error below
                        // reports INTERNAL_ERROR instead.

                        // Show the loaded ad in an exit confirmation dialog
                        try {
                            final Dialog dlg = new Dialog(customActivity);
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dlg.setContentView(R.layout.layout_exit_dialog);
                            // Back presses and outside touches cannot close the dialog, so the
                            // user must press one of its two buttons.
                            dlg.setCancelable(false);
                            dlg.show();

                            RelativeLayout wparent = (RelativeLayout)dlg.findViewById(R.id.exit_ad_layout);

                            // The banner is added only after the dialog is shown and its layout
                            // exists.
                            wparent.addView(admobBannerView);

                            final Button exit = (Button)dlg.findViewById(R.id.exit_button);
                            // The exit button's label is replaced with the button_close string.
                            exit.setText(R.string.button_close);
                            final Button cancel = (Button)dlg.findViewById(R.id.exit_dismiss_button);

                            exit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dlg.dismiss();

                                    // Any host that is not an AdActivity is handled as a
                                    // PPActivityF.
                                    if (customActivity instanceof AdActivity)
                                        ((AdActivity)customActivity).exitApp();
                                    else
                                        ((PPActivityF)customActivity).exitApp();
                                }
                            });

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dlg.dismiss();

                                    if (customActivity instanceof AdActivity)
                                        ((AdActivity)customActivity).cancelExit();
                                    else
                                        ((PPActivityF)customActivity).cancelExit();
                                }
                            });
                            // Once the dialog holds the banner, later AdMob events can no longer
                            // build a second dialog or report to mLoadListener again.
                            admobBannerView.setAdListener(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The return skips onAdLoaded, so each load reports exactly one
                            // outcome.
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                            return;
                        }
                        mLoadListener.onAdLoaded();

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                admobBannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                admobBannerView.setAdUnitId(key);
                AdRequest request = new AdRequest.Builder().build();
                admobBannerView.loadAd(request);

            } else {
                // A finishing activity gets no view and an immediate UNSPECIFIED failure.
                mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
            // Covers failures while creating or configuring the AdView or starting the request.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {

        // Stops AdMob callbacks from reaching this adapter after invalidation and destroys the
        // banner view.
        if (admobBannerView != null) {
            admobBannerView.setAdListener(null);
            admobBannerView.destroy();
            // After invalidation, getAdView returns null.
            admobBannerView = null;
        }
    }
    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // No SDK initialization is performed, and false is always returned.
        return false;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        return "";
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        // No lifecycle listener, so activity lifecycle events are not forwarded to this adapter.
        return null;
    }
}
