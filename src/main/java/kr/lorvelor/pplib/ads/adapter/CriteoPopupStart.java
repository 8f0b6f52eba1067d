/*
 * Shows a Criteo banner in a start-up popup dialog for MoPub. load checks for an Activity, reads
 * the zone id, creates the banner with Criteo callbacks, then requests and displays it. On the
 * display callback, unless an empty result was flagged, the popup is built only when the
 * AppManager start-popup setting is on, and the loaded signal goes to MoPub either way. The built
 * dialog is kept in startDialog so onInvalidate can dismiss it; an empty result reports NO_FILL, a
 * failed request INTERNAL_ERROR, and clicks reach the interaction listener when set.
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

import kr.lorvelor.pplib.R;
import kr.lorvelor.ppmain.common.AppManager;

public class CriteoPopupStart extends BaseAd {
    private static final String TAG = CriteoPopupStart.class.getSimpleName();
    private CriteoBannerAd criteoBannerAd;
    /**
     * Set only when the popup is built; onInvalidate dismisses it if it is still showing and
     * clears it.
     */
    private Dialog startDialog;
    Activity customActivity;
    /**
     * Set by onAdDisplayNoAd, read by onAdDisplayed and cleared at the end of load.
     */
    AtomicBoolean criteoBannerNoAd = new AtomicBoolean(false);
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
        // Throws NumberFormatException, outside any try, when "id" is missing or not an integer.
        zoneID = Integer.valueOf(extras.get("id"));

        Log.d("admob", "Start/criteo");

        criteoBannerAd = new CriteoBannerAd(context);
        criteoBannerAd.OnCriteoAdInitialization(context, zoneID, new a_2.b_2() {
            @Override
            public void onAdDisplayed(a_2.a_3 criteoAd) {
                Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/criteo ad");
                // An empty result already reported turns this display event into NO_FILL with no
                // popup.
                if (criteoBannerNoAd.get()) {
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);

                } else {
                    // onAdLoaded is sent even when the start popup is turned off and no dialog is
                    // shown, but only after a dialog is built; if building fails, onAdLoadFailed
                    // is sent instead.
                    try {
                        if (AppManager.getInstance().isShowStartPopup()) {
                            final Dialog dlg = new Dialog(customActivity);
                            startDialog = dlg;
                            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dlg.setContentView(R.layout.layout_banner_popup);
                            // No title and no back-press cancel: the popup closes only through its
                            // close button or onInvalidate.
                            dlg.setCancelable(false);
                            dlg.show();

                            RelativeLayout rlLayout = dlg.findViewById(R.id.rlAdBanner);
                            // The layout must supply rlAdBanner, btnAdClose and btnNegative; a
                            // missing one gives a null that lands in the catch block below.
                            rlLayout.addView(criteoBannerAd);
                            Button btnClose = dlg.findViewById(R.id.btnAdClose);
                            Button btnNo = dlg.findViewById(R.id.btnNegative);
                            // Only one button is used here, so the negative button is hidden.
                            btnNo.setVisibility(View.GONE);
                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Closing only dismisses the dialog; startDialog still points
                                    // at it until onInvalidate.
                                    dlg.dismiss();

                                }
                            });
                            // The same null-listener call that onInvalidate makes for this banner.
                            criteoBannerAd.OnCriteoAdInitialization(customActivity, zoneID, null);
                        }
                        mLoadListener.onAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                    }
                }
            }

            @Override
            public void onAdFetched(a_2.a_3 criteoAd) {
                Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/criteo");
            }

            @Override
            public void onAdDisplayNoAd(a_2.a_3 criteoAd) {
                Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/criteo no ads");
                criteoBannerNoAd.set(true);
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }

            @Override
            public void onAdRequestFailed(a_2.a_3 criteoAd) {
                Log.d("admob", "Start/" + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/criteo");

                // A failed request counts as INTERNAL_ERROR, while an empty one is NO_FILL.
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

        // Cleared only after the request and display calls return.
        criteoBannerNoAd.set(false);
    }

    @Override
    protected void onInvalidate() {
        // Dismisses only a dialog that is still up, then drops the reference so a later invalidate
        // does not touch it.
        if (null != startDialog && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        startDialog = null;
        if (criteoBannerAd != null) {
            // The banner itself is re-initialised with a null listener.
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
