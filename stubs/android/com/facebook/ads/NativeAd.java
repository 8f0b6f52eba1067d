// Stand-in for Facebook Audience Network (not served): native ad; every load answers no fill, so it holds no content.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public static class NativeLoadAdConfig {
        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() { return this; }
    }

    private boolean destroyed;

    public NativeAd(Context context, String placementId) {}

    public NativeLoadAdConfig buildLoadAdConfig() { return new NativeLoadAdConfig(); }

    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && config.listener != null) config.listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() { return false; }

    public String getAdvertiserName() { return null; }

    public String getSponsoredTranslation() { return null; }

    public void setOnTouchListener(View.OnTouchListener listener) {}

    /**
     * The views are not kept, so no clicks or impressions ever reach the listener, unlike Audience
     * Network with a loaded ad.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {}

    public void unregisterView() {}

    public void destroy() { destroyed = true; }
}
