/*
 * Adapts a Unity Ads full-screen placement to MoPub's BaseAd. load adds a per-load
 * IUnityAdsListener to UnityAds and asks it to load the placement from the "id" extra. When that
 * placement reports ready, it is shown at once and the load is reported. A finish becomes a
 * dismiss, and any error reaching that listener becomes NO_FILL. The class also implements the
 * extended listener itself; its error and finish handlers remove this object from UnityAds, and
 * onInvalidate removes both this object and the per-load listener.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import kr.lorvelor.ppboard.utils.Logger;

public class UnityInterstitialMopub extends BaseAd implements IUnityAdsExtendedListener {
    
    private static final String TAG = UnityInterstitialMopub.class.getSimpleName();
    
    Activity customActivity;
    
    /**
     * Kept so onInvalidate can remove exactly the listener this load added. It is null before load
     * and after invalidation.
     */
    private IUnityAdsListener unityListener;
    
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
        Log.d("admob", "full / unity" );
        
        try {
            // Each load adds its own listener, which onInvalidate removes again.
            unityListener = new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                    // Listeners are registered globally with UnityAds, so ready events for other
                    // placements are filtered out here.
                    if (!TextUtils.equals(placementId, placementID)) return;
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS  + " / unity");
                    // If the placement is no longer ready, nothing is shown, but onAdLoaded is
                    // still reported.
                    if (UnityAds.isReady(placementId)) {
                        UnityAds.show(customActivity, placementId);
                    }
                    mLoadListener.onAdLoaded();
                }
                
                @Override
                public void onUnityAdsStart(String placementId) {
                
                }
                
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                    // Any finish state, whether completed, skipped or errored, is reported the
                    // same way, as a dismiss.
                    Log.d("admob", "full / admobd" );
                    if( mInteractionListener != null) mInteractionListener.onAdDismissed();
                }
                
                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                    // This handler does not check the placement, so an error from any placement
                    // fails this load with NO_FILL.
                    Log.d("admob", "full / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + " / unity /  (" + message + ") : " + UnityAds.isReady(placementID));
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
                }
            };
            UnityAds.addListener(unityListener);
            UnityAds.load(placementID);
        } catch (Exception e) {
            Logger.exception(TAG, e);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }
    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }
    @Override
    protected void onInvalidate() {
        Log.d("admob", "full / unity inv");
        // Removes this object and the per-load listener separately. Nulling the field means a
        // second call removes nothing more.
        UnityAds.removeListener(this);
        if (unityListener != null) {
            UnityAds.removeListener(unityListener);
            unityListener = null;
        }
    }
    @Override
    public void onUnityAdsReady(String placementId) {
    
    }
    @Override
    public void onUnityAdsStart(String placementId) {
    
    }
    @Override
    public void onUnityAdsClick(String placementId) {
    
    }
    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
    
    }
    /**
     * Only SHOW_ERROR unregisters this object. Every error, SHOW_ERROR included, is reported as
     * UNSPECIFIED when a load listener is set.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        if (unityAdsError == UnityAds.UnityAdsError.SHOW_ERROR) {
            UnityAds.removeListener(this);
        }
        
        if (mLoadListener != null) mLoadListener.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED);
        
    }
    /**
     * Any finish unregisters this object; no MoPub listener is notified here.
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        UnityAds.removeListener(this);
    }
}
