// Stand-in for Mobon SDK (not served): banner view; every load answers no fill.
package com.mobon.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mobon.sdk.callback.iMobonBannerCallback;

public class RectBannerView extends FrameLayout {
    private iMobonBannerCallback listener;

    public RectBannerView(Context context, String size) { super(context); }

    /**
     * The unit id is dropped here, while the Mobon banner requests its ads for that unit.
     */
    public void setBannerUnitId(String unitId) {}

    public void setInterval(int seconds) {}

    public void setAdListener(iMobonBannerCallback listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLoadedAdInfo(false, "No fill");
        });
    }

    public void destroyAd() { listener = null; }
}
