/*
 * Connects a Facebook 50-dp-high banner to MoPub's BaseAd mediation. load checks that the context
 * is an Activity, reads the placement id from the ad data extras, builds an AdView and starts its
 * load. The Facebook listener sends load success and failure to mLoadListener, and clicks and
 * impressions to mInteractionListener. Load callbacks from any other ad object are ignored.
 * getAdView gives MoPub the banner view, and onInvalidate detaches and destroys it.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Views;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;

/**
 * A custom event banner to load Facebook banners.
 */

public class FacebookBannerMopub extends BaseAd {

    /**
     * Besides logging, this name is written into the shared static AdActivity.sBannerAdapterName
     * on every load that passes the Activity check.
     */
    private static final String TAG = FacebookBannerMopub.class.getSimpleName();

    /**
     * Created only in load, and only when the placement id is non-empty, so it stays null before
     * that or when the id is missing.
     */
    private AdView bannerAdView;
    /**
     * The cast context, kept so the AdView can be built from an Activity.
     */
    Activity customActivity;

    //For banner ads, superclass method
    @Override
    @Nullable
    protected View getAdView() {
        // Null until load has created the AdView, for example after a missing-id failure.
        return bannerAdView;
    }

    //For banner ads, this is where you request an ad
    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // A non-Activity context fails the load with UNSPECIFIED before the extras are read.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        // This cast and lookup sit outside the try below, so anything thrown here propagates from
        // load instead of being reported as INTERNAL_ERROR.
        String placementId = (String) adData.getExtras().get("id");

        // Records this adapter as the last banner source in a static field that other code can
        // read.
        AdActivity.sBannerAdapterName = TAG;

        //Initialize the instance of AdView
        Log.d("admob", "banner / facebook");
        // Covers building the AdView, building the config and starting the load. Callbacks run
        // after load returns and are not covered.
        try {
            if (!StringUtils.isNullOrEmpty(placementId)) {
                Log.d("admob", "banner / facebook req");

                // Each load replaces the field with a new AdView, which the identity checks in the
                // listener rely on.
                bannerAdView = new AdView(customActivity, placementId, AdSize.BANNER_HEIGHT_50);
                AdView.AdViewLoadConfig loadAdConfig = bannerAdView.buildLoadAdConfig().withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Callbacks from an AdView that has since been replaced fail this check
                        // and are dropped.
                        if (ad == bannerAdView) {
                            Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ facebook / (" + adError.getErrorMessage() + ")");
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (ad == bannerAdView) {
                            Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ facebook");
                            mLoadListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("admob", "banner / facebookc");

                        // The interaction listener may not be set, so clicks and impressions are
                        // only forwarded when it exists.
                        if(mInteractionListener!=null){
                            mInteractionListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("admob", "banner / facebook onLoggingImpression");

                        if(mInteractionListener!=null) {
                            mInteractionListener.onAdImpression();
                        }
                    }
                }).build();

                //We will begin loading a new ad from inside this method
                bannerAdView.loadAd(loadAdConfig);
            } else {
                // A missing id is reported as NO_FILL rather than as an error.
                Log.d("admob", "banner / facebook not equal id");
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }
        } catch (Exception e) {
            Log.d("admob", "banner / facebook exception");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        Log.d("mopub", "banner / facebook inv");
        // The view is removed from its parent before being destroyed, so the layout no longer
        // holds a destroyed view.
        if (bannerAdView != null) {
            Log.d("mopub", "banner / facebook destroy");
            Views.removeFromParent(bannerAdView);
            bannerAdView.destroy();
        }
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        // No lifecycle listener, so no Activity lifecycle events are forwarded to the banner.
        return null;
    }

    @Override
    public String getAdNetworkId() {
        return "";
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // Does no SDK setup here and reports false.
        return false;
    }
}
