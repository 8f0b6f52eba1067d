/*
 * MoPub base-ad adapter that loads a Google Mobile Ads adaptive banner. load checks for an
 * Activity, reads the zone id under "id", and records this adapter's name in
 * AdActivity.sBannerAdapterName. It then builds an AdView sized to the screen width and requests
 * an ad. The AdView's listener turns Google load, open and close events into MoPub load and
 * interaction callbacks. getAdView returns the same AdView, and onInvalidate destroys it.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

public class AdmobBannerMopub extends BaseAd {

    /**
     * Created on each load that passes the Activity check; also the view that getAdView returns.
     */
    protected AdView admobBannerView;
    private Activity customActivity;
    private static final String TAG = AdmobBannerMopub.class.getSimpleName();

    /**
     * Width in dp is the pixel width divided by density, for example 720 px at density 2.0 gives
     * 360 dp; without an activity, SMART_BANNER is used.
     */
    private AdSize getAdSize() {
        if (customActivity != null) {
            Display display = customActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(customActivity, adWidth);
        }
        return AdSize.SMART_BANNER;
    }

    @Override
    protected View getAdView() {
        return admobBannerView;
    }

    @Override
    public String getAdNetworkId() {
        // An empty string is returned as the network id.
        return "";
    }

    @Override
    protected void onInvalidate() {
        Log.d("admob", "banner / admob inv");
        if (admobBannerView != null) {
            // The listener is cleared before destroy so that no callback fires into MoPub during
            // teardown.
            admobBannerView.setAdListener(null);
            admobBannerView.destroy();
        }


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

        Log.d("admob", "banner / admob");
        // Non-Activity contexts fail with UNSPECIFIED before any shared state is touched.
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


        // Set before the AdView is even created, so the name stays recorded even if this load
        // later fails.
        AdActivity.sBannerAdapterName = TAG;
        Log.d("admob", "banner / admob");

        try {
            admobBannerView = new AdView(customActivity);
            admobBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d("admob", "banner / admobc");
                    if (mInteractionListener != null) {
                        // Closing the opened ad is reported to MoPub as a collapse.
                        mInteractionListener.onAdCollapsed();
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ admob / (" + loadAdError + ")");
                    // Every Google load error is reported as NO_FILL; the details are only logged.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ admob");
                    // Success is reported each time the AdView fires onAdLoaded.
                    mLoadListener.onAdLoaded();

                }

                @Override
                public void onAdOpened() {
                    Log.d("admob", "banner / admobo");
                    if (mInteractionListener != null) {
                        // Opening is forwarded as a click.
                        mInteractionListener.onAdClicked();
                    }
                }
            });
            // Size and unit id must be set before loadAd; getAdSize depends on customActivity,
            // which was assigned above.
            admobBannerView.setAdSize(getAdSize());
            admobBannerView.setAdUnitId(zoneId);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobBannerView.loadAd(adRequest);
        } catch (Exception e) {
            // Synchronous failures while building or requesting the AdView are reported as
            // INTERNAL_ERROR.
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.
                    INTERNAL_ERROR);
        }
    }
}
