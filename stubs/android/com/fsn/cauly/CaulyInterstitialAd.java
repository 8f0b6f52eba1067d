// Stand-in for Cauly SDK (not served): interstitial; every request answers no fill (200).
package com.fsn.cauly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class CaulyInterstitialAd {
    private CaulyInterstitialAdListener listener;

    public void setAdInfo(CaulyAdInfo adInfo) {}

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) { this.listener = listener; }

    /**
     * Each request fails with code 200 on the main thread here, unlike the SDK, which loads an ad.
     */
    public void requestInterstitialAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToReceiveInterstitialAd(this, 200, "No fill");
        });
    }

    public void requestInterstitialAd(Activity activity, String size) { requestInterstitialAd(activity); }

    public void show() {}

    public void show(RelativeLayout layout) {}

    public void cancel() { listener = null; }
}
