/*
 * Adapts a Cauly close-style popup ad to MoPub's BaseAd as an app-exit prompt. load checks for an
 * Activity, builds the ad info from the "id" extra, sets the two button captions and a listener,
 * then requests the ad. When the ad arrives, the listener reports the load and shows the popup at
 * once. The left button asks the host activity to cancel the exit and the right button asks it to
 * quit the app. onInvalidate drops the listener so later Cauly callbacks no longer reach MoPub.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyCloseAd;
import com.fsn.cauly.CaulyCloseAdListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog.AdapterLogEvent;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;

public class CaulyPopupClose extends BaseAd {
    private static final String TAG = CaulyPopupClose.class.getSimpleName();
    private CaulyCloseAd mCaulyCloseAd;
    /**
     * Host activity captured in load; the listener reads it to show the popup and to forward
     * button presses, so it is set before the request is made.
     */
    Activity customActivity;

    /**
     * Blank view made on each load and handed to MoPub by getAdView; the popup itself is shown
     * through Cauly's show call, not inside this view.
     */
    private View adView;

    @Override
    protected void load(final Context context,final AdData adData) {
        // Cauly shows the popup on an Activity, so any other context fails at once with
        // UNSPECIFIED and nothing is requested.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        Map<String, String> extras = adData.getExtras();
        String zoneId = (String) extras.get("id");

        adView = new View(customActivity);
        Log.d("admob","Close/JSP " + "cauly");
        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(zoneId).
                build();

        mCaulyCloseAd = new CaulyCloseAd();

        // Captions are read from the host activity's string resources; this exit popup pairs the
        // yes caption with the cancel caption.
        mCaulyCloseAd.setButtonText(customActivity.getString(R.string.cauly_button_yes), customActivity.getString(R.string.cauly_button_cancle));
        mCaulyCloseAd.setAdInfo(adInfo);

        mCaulyCloseAd.setCloseAdListener(new CaulyCloseAdListener() {
            @Override
            public void onReceiveCloseAd(CaulyCloseAd ad, boolean isChargeableAd) {

                // Success is reported to MoPub before the popup is shown on the activity from
                // load. A null ad counts as NO_FILL, and unlike the start popup, non-chargeable
                // ads are accepted too.
                if (ad != null) {
                    Log.d("admob","Close/JSP " + AdapterLogEvent.LOAD_SUCCESS + "/cauly");
                    mLoadListener.onAdLoaded();
                    ad.show(customActivity);
                } else {
                    Log.d("admob","Close/JSP " + AdapterLogEvent.LOAD_FAILED + "/cauly");
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }
            }

            @Override
            public void onFailedToReceiveCloseAd(CaulyCloseAd closeAd, int errorCode, String errorMsg) {
                // Every Cauly error code and message is logged and then collapsed into NO_FILL.
                Log.d("admob","Close/JSP " + AdapterLogEvent.LOAD_FAILED + "/cauly/"+errorMsg+"("+errorCode+")");
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }

            @Override
            public void onShowedCloseAd(CaulyCloseAd closeAd, boolean isChargeableAd) {
                // The display is only logged; MoPub gets no show or impression callback from this
                // adapter.
                Log.d("admob","Close/JSP " + AdapterLogEvent.LOAD_SUCCESS + "/cauly");
            }

            @Override
            public void onLeftClicked(CaulyCloseAd closeAd) {
                // The host is expected to be an AdActivity or else a PPActivityF; the else branch
                // casts to PPActivityF without a check.
                if (customActivity instanceof AdActivity) ((AdActivity) customActivity).cancelExit();
                else ((PPActivityF) customActivity).cancelExit();
            }

            @Override
            public void onRightClicked(CaulyCloseAd closeAd) {
                // Same dispatch as the left button, but here the host is asked to quit the app.
                if (customActivity instanceof AdActivity) ((AdActivity) customActivity).exitApp();
                else ((PPActivityF) customActivity).exitApp();

            }

            @Override
            public void onLeaveCloseAd(CaulyCloseAd closeAd) {

            }
        });

        if (mCaulyCloseAd != null)
            mCaulyCloseAd.request(customActivity);
    }

    @Override
    protected void onInvalidate() {
        // Clearing the listener stops a late receive or click from calling mLoadListener or the
        // host activity after MoPub has dropped this ad.
        if (mCaulyCloseAd != null)
            mCaulyCloseAd.setCloseAdListener(null);
    }

    @Override
    protected View getAdView() {
        return adView;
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

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) throws Exception {
        return false;
    }
}
