/*
 * A MoPub BaseAd that loads an AdMob medium-rectangle banner and, when AppManager reports that the
 * start popup is enabled, shows it in a non-cancelable dialog reusing the exit-dialog layout with
 * only the close button. Load success is reported whether or not the popup was shown. The dialog
 * is kept in startDialog so onInvalidate can dismiss a popup that is still open before destroying
 * the banner. Unlike the exit variant, load has no isFinishing check and no outer try, so errors
 * while building the AdView leave load uncaught.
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

import kr.lorvelor.ppmain.common.AppManager;

@SuppressLint("LongLogTag")
public class AdmobPopupStart extends BaseAd {

    private static final String TAG = "AdmobPopupStart";

    AdView admobBannerView;
    Activity customActivity;
    /**
     * Non-null only while a popup built by this adapter may be open; cleared by onInvalidate.
     */
    private Dialog startDialog;

    @Override
    protected View getAdView() {
        return admobBannerView;
    }


    @Override
    protected void load(Context context, AdData adData) {

        // The AdView and the Dialog need an Activity, so any other context fails at once with
        // UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;
        Map<String, String> extras = adData.getExtras();
        // key is null when the extras have no "id" entry.
        String key = extras.get("id");

        Log.d("admob", "Start/admob");


        admobBannerView = new AdView(customActivity);

        admobBannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + "admob" + "/"+ "(" + adError + ")");
                // Every AdMob error is reported to MoPub as NO_FILL; the details are only logged.
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }

            @Override
            public void onAdLoaded() {

                Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + "admob");
                // Success is reported whether or not the popup is shown, but only after the
                // dialog is built; an error below reports INTERNAL_ERROR instead.

                // Show the loaded ad in a start popup when enabled
                try {
                    // When the popup is disabled, the banner is loaded but not attached anywhere
                    // by this adapter; it stays reachable through getAdView.
                    if (AppManager.getInstance().isShowStartPopup()) {
                        final Dialog dlg = new Dialog(customActivity);
                        startDialog = dlg;
                        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The exit-dialog layout is reused, so the ad container and button IDs
                        // match AdmobPopupClose.
                        dlg.setContentView(R.layout.layout_exit_dialog);
                        dlg.setCancelable(false);
                        dlg.show();

                        RelativeLayout wparent = (RelativeLayout)dlg.findViewById(R.id.exit_ad_layout);

                        wparent.addView(admobBannerView);

                        final Button exit = (Button) dlg.findViewById(R.id.exit_button);
                        final Button cancel = (Button) dlg.findViewById(R.id.exit_dismiss_button);
                        // GONE removes the second button from layout, leaving a single close
                        // action.
                        cancel.setVisibility(View.GONE);

                        exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing only dismisses the popup; unlike the exit dialog, it
                                // calls nothing on the activity.
                                dlg.dismiss();
                            }
                        });
                        // Stops later AdMob events from opening another popup or reporting to
                        // mLoadListener again.
                        admobBannerView.setAdListener(null);
                    }
                    // Inside the try, so an error while building the popup skips this and reports
                    // INTERNAL_ERROR instead.
                    mLoadListener.onAdLoaded();

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);

                }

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

    }

    @Override
    protected void onInvalidate() {
        // Only a dialog that is still showing is dismissed; the reference is dropped in every
        // case.
        if (null != startDialog && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        startDialog = null;
        // Stops AdMob callbacks from reaching this adapter after invalidation and destroys the
        // banner view.
        if (admobBannerView != null) {
            admobBannerView.setAdListener(null);
            // The field keeps the destroyed view, so getAdView still returns it after
            // invalidation.
            admobBannerView.destroy();
        }
    }
    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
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
        return null;
    }
}
