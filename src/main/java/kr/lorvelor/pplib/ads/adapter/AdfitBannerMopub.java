/*
 * MoPub banner adapter that loads an adfit BannerAdView inside an Activity and reports results
 * through MoPub's load and interaction listeners. load creates and starts the view, getAdView
 * hands the same view to MoPub for display, and onInvalidate unhooks and destroys it. No separate
 * SDK initialization or lifecycle listener is used.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

public class AdfitBannerMopub extends BaseAd {
    private static final String TAG = AdfitBannerMopub.class.getSimpleName();
    Activity customActivity;
    protected BannerAdView adfitBannerView;

    @Override
    protected void load(Context context, AdData adData) {
        // A non-Activity context fails the load at once as UNSPECIFIED, before any view exists.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;

        Map<String, String> serverExtras = adData.getExtras();
        // The client id comes from the "id" server extra; a missing key gives null.
        String clientId = (String) serverExtras.get("id");

        // Records this adapter's name in a static field reached through AdActivity; each load
        // overwrites it.
        AdActivity.sBannerAdapterName = TAG;

        Log.d("admob", "banner / adfit");
        try {
            adfitBannerView = new BannerAdView(customActivity);
            adfitBannerView.setClientId(clientId);

            adfitBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    Log.d("admob", "banner / adfc");
                    // The click reaches MoPub only when an interaction listener is set.
                    if (mInteractionListener != null) mInteractionListener.onAdClicked();
                }

                @Override
                public void onAdFailed(int i) {
                    Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ adfit / (" + i + ")");
                    // Every adfit error is reported as NO_FILL, whatever its code; the code
                    // reaches only the log.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ adfit");
                    mLoadListener.onAdLoaded();
                }
            });
            adfitBannerView.loadAd();
        } catch (Exception ex) {
            Log.d("admob", "banner / " + ex);
            Logger.exception(TAG, ex);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) throws Exception {
        return false;
    }

    @Override
    protected View getAdView() {
        return adfitBannerView;
    }

    @Override
    protected void onInvalidate() {
        Log.d("admob", "banner / adf inv");
        if (adfitBannerView != null) {
            // Clearing the listener first keeps callbacks from reaching MoPub after invalidation;
            // the field still points at the destroyed view.
            adfitBannerView.setAdListener(null);
            adfitBannerView.destroy();
        }
    }

    @Override
    protected @Nullable
    LifecycleListener getLifecycleListener() {
        return null;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        return "";
    }
}
