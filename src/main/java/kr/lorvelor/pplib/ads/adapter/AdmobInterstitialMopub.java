/*
 * MoPub base-ad adapter that loads a Google Mobile Ads interstitial and shows it as soon as it
 * arrives. load checks for an Activity, reads the zone id under "id", creates a placeholder view
 * for getAdView, and calls InterstitialAd.load. The load callback stores the ad, attaches a
 * dismissal callback, reports success to mLoadListener and then shows the ad on the activity
 * passed to load. onInvalidate only logs.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.Logger;

public class AdmobInterstitialMopub extends BaseAd {
    Activity customActivity;
    /**
     * A blank View made on each load and returned by getAdView; the interstitial itself is drawn
     * full screen, not inside this view.
     */
    private View adView;
    private static final String TAG = AdmobInterstitialMopub.class.getSimpleName();
    /**
     * Set when a load succeeds; the reference is still held after the ad is shown.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected View getAdView() {
        return adView;
    }

    @Override
    public String getAdNetworkId() {
        return "";
    }

    @Override
    protected void onInvalidate() {
        // Only logs; no ad or callback is released here.
        Log.d("admob", "full / admob inv");
    }

    @Override
    protected boolean checkAndInitializeSdk(final Activity launcherActivity, final AdData adData) throws Exception {
        return false;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected void load(Context context, AdData adData) {
        if (!(context instanceof Activity)) {
            Log.w(
                    TAG,
                    "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }
        customActivity = (Activity) context;

        Map map = adData.getExtras();
        String zoneId = (String) map.get("id");

        // Created before the request, so getAdView is non-null once load has passed the Activity
        // check.
        adView = new View(customActivity);



        Log.d("admob", "full / admob");
        try {
            InterstitialAd.load(customActivity,zoneId, new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / admob / " + " (" + loadAdError + ")");
                    // Every load error is reported as NO_FILL; the LoadAdError is only logged.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);


                }
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    // Only dismissal is forwarded to mInteractionListener; the other full-screen
                    // events keep their default empty handling.
                    mInterstitialAd.setFullScreenContentCallback(

                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("admob", "full / admobd");
                                    if (mInteractionListener != null) {
                                        mInteractionListener.onAdDismissed();
                                    }
                                }


                            });
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + " / admob");
                    // Success is reported to MoPub before show, so MoPub sees the ad as loaded
                    // before the full-screen content appears.
                    mLoadListener.onAdLoaded();

                    // The ad is shown from inside the load callback, on the activity that was
                    // passed to load.
                    mInterstitialAd.show(customActivity);

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously by the load call land here and are reported as
            // INTERNAL_ERROR.
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.
                    INTERNAL_ERROR);
        }
    }
}
