/*
 * A MoPub BaseAd that loads a Mobon 320x50 banner with the placement ID from the "id" extra of the
 * ad data. load needs an Activity. It records this adapter's class name in
 * AdActivity.sBannerAdapterName, then builds and loads the RectBannerView and maps Mobon's result
 * to MoPub load callbacks. Clicks go to the interaction listener when one is set. getAdView
 * returns that same view for MoPub to display, and onInvalidate destroys it.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobon.sdk.RectBannerView;
import com.mobon.sdk.callback.iMobonBannerCallback;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog.AdapterLogEvent;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

public class MobonBannerMopub extends BaseAd {

    final static String TAG = MobonBannerMopub.class.getName();
    /**
     * Null until load runs; destroyAd after a failure or in onInvalidate does not clear this
     * field.
     */
    @Nullable
    RectBannerView rectBannerView = null;

    Activity customActivity;

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // Returns false and does no SDK setup; everything happens in load.
        return false;
    }

    @Nullable
    @Override
    protected View getAdView() {
        return rectBannerView;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // Any context that is not an Activity fails the load at once with UNSPECIFIED.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        String pid = (String) adData.getExtras().get("id");

        // Writes this class's name into a static field on AdActivity; each load overwrites it.
        AdActivity.sBannerAdapterName = TAG;
        Log.d("admob", "banner / mobon");
        try {
            rectBannerView = new RectBannerView(customActivity, "BANNER_320x50");
            rectBannerView.setBannerUnitId(pid);
            rectBannerView.setInterval(0);
            rectBannerView.setAdListener(new iMobonBannerCallback() {
                @Override
                public void onAdClicked() {
                    // The interaction listener may be null, and in that case the click is not
                    // forwarded.
                    if (mInteractionListener != null) {
                        mInteractionListener.onAdClicked();
                    }
                }

                @Override
                public void onLoadedAdInfo(boolean isLoaded, String msg) {
                    if (isLoaded) {
                        Log.d("admob", "banner / " + AdapterLogEvent.LOAD_SUCCESS + " / mobon");
                        mLoadListener.onAdLoaded();
                    } else {
                        Log.w("admob", "mob:" + msg);
                        // "No fill", ignoring case, maps to NO_FILL; any other failure message
                        // maps to NETWORK_TIMEOUT.
                        if (msg.equalsIgnoreCase("No fill")) {
                            Log.d("admob", "banner / " + AdapterLogEvent.LOAD_FAILED + " / mobon");
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                        } else {
                            Log.d("admob", "banner / " + AdapterLogEvent.LOAD_FAILED + " / mobon");
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_TIMEOUT);
                        }
                        if (rectBannerView != null) {
                            rectBannerView.destroyAd();
                        }
                    }
                }
            });
            rectBannerView.loadAd();
        } catch (Exception ex) {
            Logger.exception(TAG, ex);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        Log.d("admob", "banner / igaw inv");
        if (rectBannerView != null) {
            // The view is destroyed, but the field keeps its reference.
            rectBannerView.destroyAd();
        }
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
