/*
 * Adapts a Cauly close-style popup to MoPub's BaseAd for use as a start-up popup. load requires an
 * Activity, builds the ad info from the "id" extra, sets the button captions and requests the ad.
 * The listener reports the load result and shows the popup on that activity. Unlike the exit
 * popup, only chargeable ads are accepted and the button callbacks are empty. onInvalidate
 * detaches the listener.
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

import kr.lorvelor.pplib.R;

public class CaulyPopupStart extends BaseAd {
    private static final String TAG = CaulyPopupStart.class.getSimpleName();
    private CaulyCloseAd mCaulyStartAd;
    /**
     * Activity from load; the listener uses it to show the popup once it arrives.
     */
    Activity customActivity;

    /**
     * Placeholder view returned by getAdView; the popup is shown through Cauly's show call, not
     * inside this view.
     */
    private View adView;

    @Override
    protected void load(final Context context,final AdData adData) {
        // A non-Activity context fails at once with UNSPECIFIED, because the popup is shown on an
        // Activity.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        Map<String, String> extras = adData.getExtras();
        String zoneId = (String) extras.get("id");

        adView = new View(customActivity);
        Log.d("admob","Start/" + "cauly");
        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(zoneId).
                build();

        mCaulyStartAd = new CaulyCloseAd();

        // Captions come from the activity's string resources; this popup uses the close caption
        // where the exit popup uses cancel.
        mCaulyStartAd.setButtonText(customActivity.getString(R.string.cauly_button_yes), customActivity.getString(R.string.cauly_button_close));
        mCaulyStartAd.setAdInfo(adInfo);

        mCaulyStartAd.setCloseAdListener(new CaulyCloseAdListener() {
            @Override
            public void onReceiveCloseAd(CaulyCloseAd ad, boolean isChargeableAd) {
                // A received ad is reported loaded and shown only when Cauly flags it chargeable.
                // A null or non-chargeable ad is reported as NO_FILL and is never shown.
                if (ad != null && isChargeableAd) {
                    Log.d("admob","Start/" + AdapterLogEvent.LOAD_SUCCESS + "/cauly");
                    mLoadListener.onAdLoaded();
                    ad.show(customActivity);
                } else {
                    Log.d("admob","Start/" + AdapterLogEvent.LOAD_FAILED + "/cauly");
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }
            }

            @Override
            public void onFailedToReceiveCloseAd(CaulyCloseAd closeAd, int errorCode, String errorMsg) {
                // Every error code is logged and then collapsed into NO_FILL.
                Log.d("admob","Start/" + AdapterLogEvent.LOAD_FAILED + "/cauly/"+errorMsg+"("+errorCode+")");
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }

            @Override
            public void onShowedCloseAd(CaulyCloseAd closeAd, boolean isChargeableAd) {
                Log.d("admob","Start/" + AdapterLogEvent.LOAD_SUCCESS + "/cauly");
            }

            // For this popup the host takes no action on either button.
            @Override
            public void onLeftClicked(CaulyCloseAd closeAd) {

            }

            @Override
            public void onRightClicked(CaulyCloseAd closeAd) {

            }

            @Override
            public void onLeaveCloseAd(CaulyCloseAd closeAd) {

            }
        });

        if (mCaulyStartAd != null)
            mCaulyStartAd.request(customActivity);
    }

    @Override
    protected void onInvalidate() {
        // Detaching the listener keeps a late callback from reporting to MoPub after invalidation.
        if (mCaulyStartAd != null)
            mCaulyStartAd.setCloseAdListener(null);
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
