// Stand-in for InMobi SDK (not served): native ad; every load answers no fill, so it holds no content.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
    private NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) { this.listener = listener; }

    /**
     * Every load answers NO_FILL, unlike the real SDK, so the content getters below always give
     * null or zero.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(this,
                    new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "No fill"));
        });
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) { return null; }

    public String getAdIconUrl() { return null; }

    public String getAdTitle() { return null; }

    public String getAdDescription() { return null; }

    public String getAdCtaText() { return null; }

    public float getAdRating() { return 0; }

    public void reportAdClickAndOpenLandingPage() {}

    public void destroy() { listener = null; }
}
