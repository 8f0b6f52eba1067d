/*
 * Serves 320 by 50 banners from a third-party ad library through MoPub's BaseAd interface. load
 * requires an Activity, builds a BannerAdView for the "id" placement, and wires its callbacks to
 * MoPub's load and interaction listeners. It then starts the request, and getAdView hands the view
 * to MoPub. onInvalidate detaches the listener and destroys the view. Each load also records this
 * class's simple name in the static AdActivity.sBannerAdapterName.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrilio.huvleadlib.ANClickThroughAction;
import com.welrilio.huvleadlib.AdListener;
import com.welrilio.huvleadlib.AdView;
import com.welrilio.huvleadlib.BannerAdView;
import com.welrilio.huvleadlib.NativeAdResponse;
import com.welrilio.huvleadlib.ResultCode;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

public class HuvleBannerMopub extends BaseAd {
    private static final String TAG = HuvleBannerMopub.class.getSimpleName();

    @Nullable
    Activity customActivity;
    /**
     * Created fresh on every load; null before the first load and after onInvalidate.
     */
    protected BannerAdView huvleBannerView;

    @Override
    protected View getAdView() {
        return huvleBannerView;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void load(@NonNull final Context context, @NonNull AdData adData) {
        // Fails with UNSPECIFIED before any view is built or the adapter name is recorded.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;
        Map<String, String> serverExtras = adData.getExtras();
        String id = serverExtras.get("id");

        // The current banner adapter is recorded as soon as a load starts, whether or not the load
        // later succeeds.
        AdActivity.sBannerAdapterName = TAG;
        Log.d("admob", "banner" + " / " + "huvle");
        try {
            huvleBannerView = new BannerAdView(customActivity);
            huvleBannerView.setPlacementID(id);
            // Requests a fixed 320 by 50 ad, ads that serve public announcements are turned off,
            // and clicks open the device browser.
            huvleBannerView.setAdSize(320, 50);
            huvleBannerView.setShouldServePSAs(false);
            huvleBannerView.setClickThroughAction(ANClickThroughAction.OPEN_DEVICE_BROWSER);
            huvleBannerView.setResizeAdToFitContainer(true);

            huvleBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked(AdView adView, String s) {
                    Log.d("admob", "banner" + " / " + "huvle" + " click click URL");

                    if (mInteractionListener != null) {
                        mInteractionListener.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded(AdView adView) {
                    Log.d("admob", "banner" + " / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ huvle");
                    // Both the banner and the native-response load callbacks report the same plain
                    // load success to MoPub.
                    mLoadListener.onAdLoaded();

                }

                @Override
                public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
                    Log.d("admob", "banner" + " / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ huvle" + " / (" + resultCode + ")");
                    // Every request failure maps to NO_FILL; the library's result code is only
                    // logged.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);

                }

                @Override
                public void onAdClicked(AdView adView) {
                    Log.d("admob", "banner" + " / " + "huvle" + " click opening browser");

                    if (mInteractionListener != null) {
                        mInteractionListener.onAdClicked();
                    }
                }

                @Override
                public void onAdCollapsed(AdView adView) {

                }

                @Override
                public void onAdExpanded(AdView adView) {

                }

                @Override
                public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                    Log.d("admob", "native" + " / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ huvle");
                    mLoadListener.onAdLoaded();
                }

                @Override
                public void onLazyAdLoaded(AdView adView) {

                }
            });

            // The request runs asynchronously, and the outcome arrives through the listener set
            // above.
            huvleBannerView.loadAd();

        } catch (Exception e) {
            Log.d("admob", "banner" + " / " + "WAD " + e);
            Logger.exception(TAG, e);
            // Any exception while building or configuring the view fails the load with
            // INTERNAL_ERROR.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) throws Exception {
        return false;
    }

    @Override
    protected void onInvalidate() {
        Log.d("admob", "banner" + " / " + "huvle" + " inv");

        if (huvleBannerView != null) {
            // The listener is cleared before destroy so no late callback reaches MoPub's listeners
            // after invalidation.
            huvleBannerView.setAdListener(null);
            huvleBannerView.destroy();
            // Clearing the field makes getAdView return null and turns a repeated onInvalidate
            // into a no-op.
            huvleBannerView = null;
        }
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        return "";
    }

}
