// Stand-in for MoPub SDK (not served): base of banner/interstitial adapters (never loaded: the stand-in serves no ads).
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.common.LifecycleListener;

public abstract class BaseAd {
    public interface LoadListener {
        void onAdLoaded();
        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    public interface InteractionListener {
        void onAdClicked();
        void onAdCollapsed();
        void onAdImpression();
        void onAdDismissed();
        void onAdFailed(MoPubErrorCode errorCode);
    }

    /**
     * Nothing in this stub sets these listeners, while MoPub fills them in before it calls load.
     */
    protected LoadListener mLoadListener;
    protected InteractionListener mInteractionListener;

    protected abstract void load(Context context, AdData adData);
    protected abstract boolean checkAndInitializeSdk(Activity launcherActivity, AdData adData) throws Exception;
    protected View getAdView() { return null; }
    protected abstract void onInvalidate();
    protected abstract LifecycleListener getLifecycleListener();
    public abstract String getAdNetworkId();
}
