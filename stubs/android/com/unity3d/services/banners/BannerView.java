// Stand-in for Unity Ads 3.x (not served): banner view; every load answers no fill.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView view);
        void onBannerClick(BannerView view);
        void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo);
        void onBannerLeftApplication(BannerView view);
    }

    private IListener listener;

    /**
     * The placement id and size are dropped here, while Unity Ads requests a banner of that size
     * for that placement.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) { super(activity); }

    public void setListener(IListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
        });
    }

    public void destroy() { listener = null; }
}
