/*
 * Shows a Criteo banner in an exit-confirmation dialog for MoPub. load checks for an Activity,
 * reads the zone id, creates the banner with Criteo callbacks, then requests and displays it. When
 * Criteo reports the banner displayed and no empty result has been flagged, a modal dialog is
 * built around it whose two buttons either exit the app or cancel the exit on the host activity,
 * and only then is MoPub told the ad loaded. An empty result sets a shared flag and reports
 * NO_FILL, a failed request reports INTERNAL_ERROR, and clicks go to the interaction listener when
 * set.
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

import com.criteo.a_2;
import com.criteo.view.CriteoBannerAd;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;

public class CriteoPopupClose extends BaseAd {
    private static final String TAG = CriteoPopupClose.class.getSimpleName();
    private CriteoBannerAd criteoBannerAd;
    Activity customActivity;
    /**
     * Shared between load and the callbacks: set by onAdDisplayNoAd, read by onAdDisplayed, and
     * cleared at the end of load.
     */
    AtomicBoolean criteoBannerNoAd = new AtomicBoolean(false);
    /**
     * Default zone, replaced by the "id" extra on each load that reaches it.
     */
    int zoneID = 1394306;

    @NonNull
    @Override
    protected View getAdView() {
        return criteoBannerAd;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // A Dialog needs an Activity, so any other context fails at once with UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;

        Map<String, String> extras = adData.getExtras();
        // Integer.valueOf throws NumberFormatException when "id" is missing or not an integer;
        // there is no try here, so the exception leaves load.
        zoneID = Integer.valueOf(extras.get("id"));

        Log.d("admob", "Close/criteo");

        criteoBannerAd = new CriteoBannerAd(context);
        criteoBannerAd.OnCriteoAdInitialization(context, zoneID, new a_2.b_2() {
            @Override
            public void onAdDisplayed(a_2.a_3 criteoAd) {
                Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/criteo ad");
                // If Criteo already reported no ad, this display event becomes NO_FILL and no
                // dialog is built.
                if (criteoBannerNoAd.get()) {
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);

                } else {
                    // onAdLoaded is sent after the dialog is built. If building fails,
                    // onAdLoadFailed is sent instead.
                    try {
                        final Dialog dlg = new Dialog(customActivity);
                        // The title is removed and back-press cancel is turned off, so the dialog
                        // closes only through its two buttons.
                        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dlg.setContentView(R.layout.layout_banner_popup);
                        dlg.setCancelable(false);
                        dlg.show();

                        RelativeLayout rlLayout = dlg.findViewById(R.id.rlAdBanner);
                        // The layout must supply rlAdBanner, btnAdClose and btnNegative; a missing
                        // one gives a null here or below that lands in the catch block.
                        rlLayout.addView(criteoBannerAd);

                        Button btnClose = dlg.findViewById(R.id.btnAdClose);
                        // The close button is relabelled with the app_exit string and, when
                        // pressed, ends the app.
                        btnClose.setText(R.string.app_exit);
                        Button btnNo = dlg.findViewById(R.id.btnNegative);
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dlg.dismiss();
                                // The host must be an AdActivity or a PPActivityF: any other
                                // Activity fails the cast when the button is pressed, which
                                // happens outside the try around this dialog.
                                if (customActivity instanceof AdActivity)
                                    ((AdActivity) customActivity).exitApp();
                                else
                                    ((PPActivityF) customActivity).exitApp();
                            }
                        });
                        btnNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The negative button keeps the app running by calling cancelExit
                                // on the same host activity.
                                dlg.dismiss();
                                if (customActivity instanceof AdActivity)
                                    ((AdActivity) customActivity).cancelExit();
                                else
                                    ((PPActivityF) customActivity).cancelExit();
                            }
                        });
                        // The same null-listener call that onInvalidate makes for this banner.
                        criteoBannerAd.OnCriteoAdInitialization(customActivity, zoneID, null);
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure anywhere while building the dialog is reported as
                        // INTERNAL_ERROR instead of a load.
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                }
            }

            @Override
            public void onAdFetched(a_2.a_3 criteoAd) {
                Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/criteo");
            }

            @Override
            public void onAdDisplayNoAd(a_2.a_3 criteoAd) {
                Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/criteo no ads");
                criteoBannerNoAd.set(true);
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }

            @Override
            public void onAdRequestFailed(a_2.a_3 criteoAd) {
                Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/criteo");

                // A failed request is reported as INTERNAL_ERROR, unlike the NO_FILL used for an
                // empty result.
                mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
            }

            @Override
            public void onAdRequestFiltered(a_2.a_3 criteoAd) {

            }

            @Override
            public void onAdClosed(a_2.a_3 criteoAd) {

            }

            @Override
            public void onAdClicked(a_2.a_3 criteoAd) {
                if (mInteractionListener != null) {
                    mInteractionListener.onAdClicked();
                }
            }

            @Override
            public void onAdRequest(a_2.a_3 criteoAd) {

            }
        });

        criteoBannerAd.requestAd();
        criteoBannerAd.displayAd();

        // The flag is cleared only after the request and display calls return.
        criteoBannerNoAd.set(false);
    }

    @Override
    protected void onInvalidate() {
        if (criteoBannerAd != null) {
            // Only the banner is re-initialised with a null listener; no dialog reference is kept,
            // so a dialog already shown stays up.
            criteoBannerAd.OnCriteoAdInitialization(customActivity, zoneID, null);
        }
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        return false;
    }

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
}
