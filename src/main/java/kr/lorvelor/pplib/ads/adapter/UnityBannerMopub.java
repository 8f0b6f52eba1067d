/*
 * Adapts a Unity Ads 320x50 BannerView to MoPub's BaseAd. load creates the view for the placement
 * in the "id" extra and records this adapter's name in AdActivity.sBannerAdapterName. It forwards
 * the banner's loaded, failed and clicked events to the MoPub listeners, and getAdView hands the
 * same view to MoPub for display. onInvalidate detaches the listener and destroys the view.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

public class UnityBannerMopub extends BaseAd {

    private static final String TAG = UnityBannerMopub.class.getSimpleName();

    Activity customActivity;
    /**
     * Null until load builds it, and null again after onInvalidate; getAdView returns whatever is
     * stored here.
     */
    protected BannerView bannerView;

    @Override
    protected View getAdView() {
        return bannerView;
    }

    public String getAdNetworkId() {
        return "";
    }
    @Override
    protected boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity,
                                            @NonNull AdData adData) throws Exception {
        return false;
    }
    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        String placementID = (String)adData.getExtras().get("id");

        // A static field shared by every instance, so it holds the name from the most recent load.
        // It is set before the request, so it is recorded even if the load later fails.
        AdActivity.sBannerAdapterName = TAG;

        Log.d("admob", "banner / unity : " + placementID);

        try {
            // Requests a 320 by 50 banner for the placement read from the "id" extra.
            bannerView = new BannerView(customActivity, placementID, new UnityBannerSize(320, 50));
            bannerView.setListener(new BannerView.IListener() {
               @Override
               public void onBannerLoaded(BannerView view) {
                   Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ unity");
                   mLoadListener.onAdLoaded();
               }
               @Override
               public void onBannerClick(BannerView view) {
                   Log.d("admob", "banner / unity adc");
                   if (mInteractionListener != null) mInteractionListener.onAdClicked();
               }
               @Override
               public void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo) {
                   Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ unity" + " / (" + errorInfo.errorMessage + ")");
                   // Every Unity load error, whatever its message, is reported as NO_FILL; the
                   // message goes only to the log.
                   mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
               }
               // Leaving the application is not forwarded to MoPub.
               @Override
               public void onBannerLeftApplication(BannerView view) {
               }
            });
            bannerView.load();
        } catch (Exception e) {
            Log.d("admob", "banner unity / " + e);
            Logger.exception(TAG, e);
            // Exceptions while creating or requesting the view become INTERNAL_ERROR; the view
            // field may already be set by then.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }
    @Override
    protected void onInvalidate() {
        Log.d("admob", "banner / unity inv");
        // The listener is detached before the view is destroyed, and the field is nulled either
        // way.
        if (bannerView != null) {
            bannerView.setListener(null);
            bannerView.destroy();
        }
        bannerView = null;
    }
}
