/*
 * Loads a Facebook interstitial for MoPub's BaseAd mediation and shows it as soon as it is ready.
 * load checks the Activity, reads the "id" extra, creates a blank placeholder View for getAdView,
 * then builds an InterstitialAd that caches video and starts loading it. The listener reports
 * failure or success to mLoadListener, calls show right after success, and on dismissal destroys
 * the ad and notifies mInteractionListener. The dismissal callback and onInvalidate share
 * mInterstitialAd. Whichever runs first destroys it and sets it to null, and onInvalidate skips
 * the destroy when it finds null.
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
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.EnumSet;

import kr.lorvelor.ppboard.utils.Logger;

/**
 * A custom event interstitial to load Facebook interstitial ads {@link InterstitialAd}.
 */

public class FacebookInterstitialMopub extends BaseAd {

    private static final String TAG = FacebookInterstitialMopub.class.getSimpleName();

    /**
     * Null before load and after dismissal or invalidation.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * A blank View, not the ad content, since the interstitial draws its own full-screen UI.
     */
    private View adView;

    Activity customActivity;

    @Override
    @Nullable
    protected View getAdView() {
        return adView;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        String placementId = (String) adData.getExtras().get("id");

        // Created before the try, so getAdView returns a view for every load that passes the
        // Activity check.
        adView = new View(customActivity);

        Log.d("mopub", "full / facebook");

        try {
            // Unlike the banner, the placement id is not checked for emptiness here.
            mInterstitialAd = new InterstitialAd(customActivity, placementId);
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig =  mInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdExtendedListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("mopub", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / facebook /  (" + adError.getErrorMessage() + ")");
                    // Every Facebook error becomes NO_FILL; the message is only logged.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("mopub", "full / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + " / facebook" );
                    // If the ad reports loaded but isAdLoaded is false, neither success nor
                    // failure reaches mLoadListener.
                    if (mInterstitialAd.isAdLoaded()) {
                        // MoPub hears of the load before show is called, so its state is "loaded"
                        // when the full-screen ad appears.
                        mLoadListener.onAdLoaded();

                        //show automatically once loaded
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Impressions are only logged, not forwarded to mInteractionListener.
                    Log.d("mopub", "full / " + MoPubLog.AdapterLogEvent.SHOW_SUCCESS + " / facebook" );
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Destroys the ad and sets it to null here, so a later onInvalidate finds null
                    // and does not destroy it twice.
                    mInterstitialAd.destroy();
                    mInterstitialAd = null;
                    if(mInteractionListener!=null){
                        mInteractionListener.onAdDismissed();
                    }
                }

                @Override
                public void onInterstitialActivityDestroyed() {}

                @Override
                public void onRewardedAdCompleted() {}

                @Override
                public void onRewardedAdServerSucceeded() {}

                @Override
                public void onRewardedAdServerFailed() {}
            }).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build();
            //This will start network activity to get an ad. Due to any number of reasons (program logic, network failure, no fill, etc) you might not actually get something.
            mInterstitialAd.loadAd(loadAdConfig);
        } catch (Exception e) {
            // Setup exceptions are logged through Logger and reported as INTERNAL_ERROR.
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        // Releases the ad if the dismissal callback has not already done so.
        Log.d("mopub", "full / facebook inv");
        // Null when dismissal has already released the ad or when no load created it.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // Does no SDK setup here and reports false.
        return false;
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        // Returns no lifecycle listener, so Activity lifecycle events are not forwarded.
        return null;
    }


    @Override
    public String getAdNetworkId() {
        return "";
    }
}
