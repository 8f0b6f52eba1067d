// Stand-in for Cauly SDK (not served): banner view; every request answers no fill (200).
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class CaulyAdView extends FrameLayout {
    private CaulyAdViewListener listener;

    public CaulyAdView(Context context) { super(context); }

    public void setAdInfo(CaulyAdInfo adInfo) {}

    public void setAdViewListener(CaulyAdViewListener listener) { this.listener = listener; }

    /**
     * Nothing is fetched; the failure is posted, so it arrives after reload returns.
     */
    public void reload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToReceiveAd(this, 200, "No fill");
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { listener = null; }
}
