/*
 * Serves a Criteo banner through MoPub's BaseAd. load requires an Activity, parses the zone from
 * the "id" extra and records this adapter's name in AdActivity's static field. It then creates the
 * banner view, attaches an inline listener and requests and displays the ad. The listener maps a
 * fetch to loaded, no-ad and request failure to NO_FILL, and clicks and closes to the interaction
 * listener. getAdView hands MoPub the Criteo view itself, and onInvalidate re-initialises that
 * view with no listener.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.criteo.a_2;
import com.criteo.view.CriteoBannerAd;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog.AdapterLogEvent;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

public class CriteoBannerMopub extends BaseAd {

    static final String TAG = CriteoBannerMopub.class.getName();
    private CriteoBannerAd criteoBannerAd;
    /**
     * Activity from the last load; onInvalidate reuses it to re-initialise the view.
     */
    Activity customActivity;


    /**
     * Starting zone, replaced in load by the parsed "id" extra and reused by onInvalidate.
     */
    int zoneID = 1394304;

    @Override
    protected void load(final Context context,final AdData adData) {

        // A non-Activity context fails with UNSPECIFIED before any parsing or view creation.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        Map<String, String> extras = adData.getExtras();
        // The "id" extra must be a decimal integer. A missing or bad value is reported as a load
        // failure.
        try {
            // For example, "12ab" throws and ends the load, while "42" sets the zone to 42.
            zoneID = Integer.valueOf((String) extras.get("id"));
        } catch (NumberFormatException e) {
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
            return;
        }
        // Static and shared: records that the current banner comes from this adapter, replacing
        // whatever an earlier load wrote.
        AdActivity.sBannerAdapterName = TAG;
        Log.d("admob","banner / " +  "criteo");
        try {
            criteoBannerAd = new CriteoBannerAd(context);
            criteoBannerAd.OnCriteoAdInitialization(customActivity, zoneID, new a_2.b_2() {
                @Override
                public void onAdDisplayed(a_2.a_3 criteoAdDisplay) {

                }

                @Override
                public void onAdRequest(a_2.a_3 criteoAdDisplay) {

                }

                @Override
                public void onAdClicked(a_2.a_3 criteoAdDisplay) {
                    // The interaction listener may be unset; in that case clicks and closes are
                    // dropped rather than forwarded.
                    if (mInteractionListener != null)
                        mInteractionListener.onAdClicked();
                }

                @Override
                public void onAdClosed(a_2.a_3 criteoAdDisplay) {
                    // Criteo's close is reported to MoPub as a collapse of the banner.
                    if (mInteractionListener != null)
                        mInteractionListener.onAdCollapsed();
                }

                @Override
                public void onAdRequestFiltered(a_2.a_3 criteoAdDisplay) {
                }

                @Override
                public void onAdDisplayNoAd(a_2.a_3 criteoAdDisplay) {
                    Log.d("admob","banner / " +  AdapterLogEvent.LOAD_FAILED + " / " +  "criteo n");
                    // No ad to display is reported as NO_FILL, the same code as a failed request.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onAdFetched(a_2.a_3 criteoAdDisplay) {
                    Log.d("admob","banner / " + AdapterLogEvent.LOAD_SUCCESS + " / criteo");
                    mLoadListener.onAdLoaded();
                }

                @Override
                public void onAdRequestFailed(a_2.a_3 criteoAdDisplay) {
                    Log.d("admob","banner / " +  AdapterLogEvent.LOAD_FAILED + " / " +  "criteo");
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }
            });
            // Request and display run back to back; the load result arrives later through the
            // listener above.
            criteoBannerAd.requestAd();
            criteoBannerAd.displayAd();
        }catch (Exception e){
            Logger.exception(TAG,e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        Log.d("admob","banner / " +  "cri inv");
        // Uses zoneID and customActivity from the last load; if no view was ever created, nothing
        // happens.
        if (criteoBannerAd!=null){
           // Re-initialising with a null listener detaches the callbacks
           criteoBannerAd.OnCriteoAdInitialization(customActivity, zoneID, null);
        }
    }

    @Override
    protected View getAdView() {
        // Null until load creates the view.
        return criteoBannerAd;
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
