// Stand-in for AppLovin MAX (not served): banner/MREC view; every load answers no fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Activity activity) { this(adUnitId, activity); }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    /**
     * No ad is ever requested, unlike AppLovin, which fetches one; the failure is posted, so it
     * arrives after loadAd returns.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
        });
    }

    public void destroy() { listener = null; }
}
