/*
 * Serves Cauly interstitials through MoPub's BaseAd API. load needs an Activity: it reads the code
 * from the id extra and creates an empty View for getAdView to return. It then requests a
 * CaulyInterstitialAd whose anonymous listener reports to mLoadListener and mInteractionListener.
 * The ad is shown as soon as it is received, inside the load callback. onInvalidate cancels the ad
 * and nulls the field, which makes a later receive callback return early.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.Logger;

public class CaulyInterstitialMopub extends BaseAd {

    /**
     * An empty View built on the activity during load; getAdView returns it.
     */
    private View adView;

    private CaulyInterstitialAd interstial;

    Activity customActivity;

    private static final String TAG = CaulyInterstitialMopub.class.getSimpleName();

    @Override
    protected void load(@NonNull Context context, @NonNull AdData data) {
        if (context instanceof Activity) {
            customActivity = (Activity) context;

        } else {
            Log.w(TAG, "Context not an Activity. Returning error!");
            // Returns before any object is built, so onInvalidate only clears fields that are
            // already null.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        // Null when the extra is missing; this cast sits outside the try below, so a value of
        // another type propagates to the caller.
        String code = (String) data.getExtras().get("id");
        adView = new View(customActivity);

        Log.d("admob", "full / cauly");

        try {
            CaulyAdInfo adInfo = new CaulyAdInfoBuilder(code).build();

            interstial = new CaulyInterstitialAd();
            interstial.setAdInfo(adInfo);

            interstial.setInterstialAdListener(new CaulyInterstitialAdListener() {
                @Override
                public void onReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, boolean b) {
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + " / cauly");
                    // interstial is null once onInvalidate has run, so a result arriving after
                    // that is dropped.
                    if (interstial == null)
                        return;
                    mLoadListener.onAdLoaded();
                    // The ad is shown at once after the load is reported, with no wait for a
                    // separate show call.
                    interstial.show();
                }

                @Override
                public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, int i, String s) {
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / cauly / " + s + " (" + i + ")");
                    // Every Cauly error code becomes no fill; the code and message only reach the
                    // log.
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }

                @Override
                public void onClosedInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {
                    Log.d("admob", "full / caulyd");
                    // The interaction listener may be unset, so the dismissal is reported only
                    // when one exists.
                    if (mInteractionListener != null)
                        mInteractionListener.onAdDismissed();
                }

                @Override
                public void onLeaveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {

                }
            });
            interstial.requestInterstitialAd((Activity) context);

        } catch (Exception e) {
            Logger.exception(TAG, e);
            // Exceptions while building or requesting the ad are logged and reported as an
            // internal error.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        Log.d("admob", "full / ca inv");
        if (interstial != null) {
            // Cancels the ad, then drops every reference that load created.
            interstial.cancel();
            interstial = null;
        }
        customActivity = null;
        adView = null;
    }


    @Nullable
    @Override
    protected View getAdView() {
        return adView;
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
    protected boolean checkAndInitializeSdk(
            @NonNull Activity launcherActivity,
            @NonNull AdData adData) throws Exception {

        return false;
    }
}
