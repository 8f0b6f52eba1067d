/*
 * Adapts a Mobon full-screen interstitial to MoPub's BaseAd. load builds an InterstitialDialog
 * from the "id" extra, attaches a callback and starts the request. The callback turns Mobon load
 * results into mLoadListener calls, and open, close and click events into mInteractionListener
 * calls. A successful load shows the dialog straight from the callback, so there is no separate
 * show step. onInvalidate dismisses the dialog and clears the fields that load set.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.mobon.sdk.InterstitialDialog;
import com.mobon.sdk.Key;
import com.mobon.sdk.callback.iMobonInterstitialAdCallback;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import kr.lorvelor.ppboard.utils.Logger;

public class MobonInterstitialMopub extends BaseAd {

    private static final String TAG = MobonInterstitialMopub.class.getSimpleName();

    /**
     * Created by each load and cleared by onInvalidate. It is null before the first load and after
     * invalidation.
     */
    InterstitialDialog mInterstitialDialog = null;
    /**
     * The Activity passed to load, held until onInvalidate clears it.
     */
    Activity customActivity;

    @Override
    protected View getAdView() {
        // Reads the dialog field directly, so load must have created the dialog before this is
        // called.
        return mInterstitialDialog.getCurrentFocus();
    }

    public String getAdNetworkId() {
        return "";
    }
    @Override
    protected boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity,
                                            @NonNull AdData adData) throws Exception {
        // Always returns false and initializes nothing here; all setup happens in load.
        return false;
    }
    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        // Only an Activity context is accepted. Any other context fails at once with UNSPECIFIED,
        // and nothing is created.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
            return;
        }

        customActivity = (Activity) context;
        // The unit id comes from the "id" extra. A missing key yields null, which is passed on to
        // setUnitId as it is.
        String unitid = (String)adData.getExtras().get("id");
        // 1.광고 요청
        Log.d("admob", "full / mobon" );
        try {
            // Any exception from building the dialog, attaching the callback or loading is caught
            // below and reported as INTERNAL_ERROR.
            mInterstitialDialog = new InterstitialDialog(context);
            mInterstitialDialog.setType(Key.INTERSTITIAL_TYPE.FULL).setUnitId(unitid).build() ;
            mInterstitialDialog.setAdListener(new iMobonInterstitialAdCallback() {
                @Override
                public void onLoadedAdInfo(boolean isSuccess, String reason) {
                    // On success, the isLoaded check guards the report. If the dialog says it is
                    // not loaded, neither onAdLoaded nor a failure is sent.
                    if( isSuccess ) {
                        if (mInterstitialDialog.isLoaded()) {
                            Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS  + " / mobon");
                            mLoadListener.onAdLoaded();
                            // Called right after the load is reported, so the ad appears as soon
                            // as it arrives.
                            mInterstitialDialog.show();
                        }
                    } else {
                        // Only the reason "No fill", in any letter case, maps to NO_FILL. Every
                        // other reason is reported as NETWORK_TIMEOUT.
                        if( reason.equalsIgnoreCase("No fill")) {
                            Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / mobon / No fill");
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                        } else {
                            Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / mobon");
                            mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_TIMEOUT);
                        }
                    }

                }

                @Override
                public void onOpened() {
                    Log.d("admob", "full / moboni" );
                    // Interaction events are dropped while no interaction listener is attached.
                    if( mInteractionListener != null ) mInteractionListener.onAdImpression();
                }

                @Override
                public void onClosed() {
                    Log.d("admob", "full / mobond" );
                    if( mInteractionListener != null ) mInteractionListener.onAdDismissed();
                }

                @Override
                public void onClickEvent(Key.INTERSTITIAL_KEYCODE keycode) {
                    Log.d("admob", "full / mobonc" );
                    if( mInteractionListener != null ) mInteractionListener.onAdClicked();
                }
            });
            mInterstitialDialog.loadAd();
        } catch (Exception e) {
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }
    @Override
    protected void onInvalidate() {
        // Dismisses a visible dialog first, then detaches the callback so it is no longer attached
        // to the dialog.
        if (mInterstitialDialog != null) {
            if (mInterstitialDialog.isShowing()) {
                mInterstitialDialog.dismiss();
            }
            mInterstitialDialog.setAdListener(null);
            mInterstitialDialog = null;
        }
        customActivity = null;
    }
    @Override
    protected LifecycleListener getLifecycleListener() {
        // Returns null, so this adapter takes no lifecycle callbacks.
        return null;
    }

}
