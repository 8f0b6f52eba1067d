// Stand-in for Cauly SDK (not served): native ad view; every request answers no fill (200).
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaulyNativeAdView extends FrameLayout {
    private CaulyNativeAdViewListener listener;

    public CaulyNativeAdView(Context context) { super(context); }

    public void setAdInfo(CaulyAdInfo adInfo) {}

    public void setAdViewListener(CaulyNativeAdViewListener listener) { this.listener = listener; }

    /**
     * Each request fails with code 200 here, unlike the SDK, which loads a native ad.
     */
    public void request() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToReceiveNativeAd(this, 200, "No fill");
        });
    }

    public void attachToView(ViewGroup parent) { parent.addView(this); }

    public void destroy() { listener = null; }
}
