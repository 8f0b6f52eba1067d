/*
 * Adapts a Criteo interstitial to MoPub's BaseAd contract. load reads the zone id from the ad data
 * extras, builds the Criteo interstitial with a listener, and at once requests and displays it.
 * The Criteo callbacks are the only route back to MoPub: a fetch reports the ad as loaded, an
 * empty or failed request reports NO_FILL, and close and click events go to the interaction
 * listener when one is set. The ad object built in load is the view that getAdView hands out.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.criteo.a_2;
import com.criteo.view.CriteoInterstitialAd;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.Logger;

public class CriteoInterstitialMopub extends BaseAd {
    private static final String TAG = CriteoInterstitialMopub.class.getSimpleName();
    /**
     * Null until load gets past the Activity check; getAdView returns it as it is.
     */
    private CriteoInterstitialAd criteoInterstitialAd;
    Activity customActivity;
    /**
     * Default zone, replaced on every load that reaches the extras lookup.
     */
    int zoneID = 1394305;

    @NonNull
    @Override
    protected View getAdView() {
        return criteoInterstitialAd;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // Only an Activity context is accepted; any other context fails at once with UNSPECIFIED
        // and no ad object is created.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;
        Map<String, String> extras = adData.getExtras();
        // The "id" extra must hold a decimal integer; Integer.valueOf throws NumberFormatException
        // on a missing or non-numeric value, and because this line is outside the try block the
        // exception leaves load with no listener call.
        zoneID = Integer.valueOf(extras.get("id"));
        Log.d("admob", "full / criteo");
        try {
            criteoInterstitialAd = new CriteoInterstitialAd(context, zoneID, new a_2.b_2() {
                @Override
                public void onAdDisplayed(a_2.a_3 criteoAd) {
                    Log.d("admob", "full / shown / criteo");
                }

                @Override
                public void onAdRequest(a_2.a_3 criteoAd) {

                }

                @Override
                public void onAdFetched(a_2.a_3 criteoAd) {
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + " / criteo");
                    mLoadListener.onAdLoaded();
                }

                @Override
                public void onAdDisplayNoAd(a_2.a_3 criteoAd) {
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / criteo / " + "cr: no ads");
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onAdRequestFailed(a_2.a_3 criteoAd) {
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / criteo");
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onAdRequestFiltered(a_2.a_3 criteoAd) {

                }

                @Override
                public void onAdClosed(a_2.a_3 criteoAd) {
                    Log.d("admob", "full / criteod");
                    // The interaction listener can be null, so close and click events are dropped
                    // rather than forwarded until MoPub sets it.
                    if (mInteractionListener != null)
                        mInteractionListener.onAdDismissed();
                }

                @Override
                public void onAdClicked(a_2.a_3 criteoAd) {
                    if (mInteractionListener != null)
                        mInteractionListener.onAdClicked();
                }
            });
            // Display is asked for right after the request; the load result reaches MoPub only
            // through the callbacks registered above.
            criteoInterstitialAd.requestAd();
            criteoInterstitialAd.displayAd();
        } catch (Exception e) {
            Logger.exception(TAG, e);

            // Any exception while building, requesting or displaying the ad is logged and reported
            // as INTERNAL_ERROR.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);

        }
    }

    @Override
    protected void onInvalidate() {
        // Only logs; the Criteo ad object is kept.
        Log.d("admob", "full / cri inv");
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // No SDK setup is done here.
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
