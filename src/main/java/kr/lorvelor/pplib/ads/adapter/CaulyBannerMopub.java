/*
 * Serves Cauly banners through MoPub's BaseAd API. load needs an Activity: it takes the code from
 * the id extra, records this adapter's name on AdActivity and finds the activity's ppAdContent
 * container. It then adds a new CaulyAdView there and starts the request. An anonymous listener
 * takes the view back out of the container and reports the result to mLoadListener, while MoPub
 * reads the view itself through getAdView. onInvalidate detaches the listener, then destroys the
 * view and removes it from the container.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.R;

public class CaulyBannerMopub extends BaseAd  {
    /**
     * Kept from load and used only to look up the container.
     */
    Activity customActivity;
    private CaulyAdView adView = null;
    /**
     * Holds the view from the request until a result callback or onInvalidate removes it.
     */
    private ViewGroup layout = null;

    private static final String TAG = CaulyBannerMopub.class.getSimpleName();

    @Override
    protected void load(@NonNull Context context, @NonNull AdData data) {
        if (context instanceof Activity) {
            customActivity = (Activity) context;

        } else {
            Log.w(TAG, "Context not an Activity. Returning error!");
            // Failing here returns before a view is built, so onInvalidate later has nothing to
            // destroy.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }


        // Null when the extra is missing; a value of another type throws here, outside the try
        // below, and so propagates to the caller.
        String code = (String) data.getExtras().get("id");
        // Each load overwrites this static field of AdActivity with this adapter's simple name.
        AdActivity.sBannerAdapterName = TAG;
        Log.d("admob", "banner / cauly");
        try {
            layout = customActivity.findViewById(R.id.ppAdContent);

            // Same fixed shape as the AdMob banner adapter: adaptive height and 320 by 50.
            CaulyAdInfo adInfo = new CaulyAdInfoBuilder(code).bannerHeight("Adaptive").setBannerSize(320, 50).build();

            adView = new CaulyAdView(context);
            adView.setAdInfo(adInfo);

            adView.setAdViewListener(new CaulyAdViewListener() {
                @Override
                public void onReceiveAd(CaulyAdView caulyAdView, boolean isChargeableAd) {
                    Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + " / cauly" );

                    try {
                        // Detaches the view so it has no parent when MoPub fetches it through
                        // getAdView; a null layout throws here and ends as an internal error.
                        layout.removeView(adView);
                        // Only chargeable ads count as loaded; the others become no fill.
                        if (isChargeableAd) {
                            try {
                                if (adView != null) {
                                    // onAdLoaded carries no view; the loaded view is the one
                                    // getAdView returns.
                                    mLoadListener.onAdLoaded();
                                    // The view is paused right after the load is reported.
                                    adView.pause();
                                }
                            } catch (Exception e) {
                                // An exception from the listener or from pause is reported as an
                                // internal error.
                                mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                            }
                        } else {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);

                        }


                    } catch (Exception e) {
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);

                    }

                }

                @Override
                public void onFailedToReceiveAd(CaulyAdView caulyAdView, int errorCode, String errorMsg) {
                    Log.d("admob", "banner / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ cauly /  " + errorMsg + "(" + errorCode + ")");

                    try {
                        // A failure to detach is swallowed, so the mapped error below is still
                        // reported.
                        layout.removeView(adView);
                    } catch (Exception e) {

                    }

                    // Maps 100 and 200 to no fill, 400 to unspecified, -200 to adapter
                    // configuration error, and 500, -100 and any other code to internal error.
                    if (mLoadListener != null) {
                        if (errorCode == 100) {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                        } else if (errorCode == 200) {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                        } else if (errorCode == 400) {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
                        } else if (errorCode == 500) {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                        } else if (errorCode == -100) {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                        } else if (errorCode == -200) {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                        } else {
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
                        }
                    }


                }

                @Override
                public void onShowLandingScreen(CaulyAdView caulyAdView) {
                }

                @Override
                public void onCloseLandingScreen(CaulyAdView caulyAdView) {
                }
            });
            

            layout.addView(adView);

            adView.reload();
        } catch (Exception e) {
            // Any exception during setup is logged and reported as an internal error, for example
            // the null layout at addView when the activity has no ppAdContent.
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }

    }

    @Override
    protected void onInvalidate() {
        Log.d("admob", "banner / ca inv");
        if (adView != null) {

            // Clearing the listener first detaches the callbacks above before the view is
            // destroyed and removed.
            adView.setAdViewListener(null);
            adView.destroy();
            // layout is null when load returned or threw before the container lookup.
            if (layout != null) {
                layout.removeView(adView);
            }

        }
    }

    @Nullable
    @Override
    protected View getAdView() {
        // Null until load builds the view.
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

        // Returns false because this adapter runs no SDK initialization of its own.
        return false;
    }

}
