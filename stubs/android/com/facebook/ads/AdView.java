// Stand-in for Facebook Audience Network (not served): banner view; every load answers no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() { return this; }
    }

    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) { super(context); }

    public AdViewLoadConfig buildLoadAdConfig() { return new AdViewLoadConfig(); }

    /**
     * This never requests an ad, unlike Audience Network; the NO_FILL error is posted, so it
     * arrives after loadAd returns.
     */
    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && config.listener != null) config.listener.onError(this, AdError.NO_FILL);
        });
    }

    public void destroy() { destroyed = true; }
}
