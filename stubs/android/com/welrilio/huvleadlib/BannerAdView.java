// Stand-in for Huvle ad library (not served): banner view; every load answers unable to fill.
package com.welrilio.huvleadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BannerAdView extends AdView {
    private AdListener listener;

    public BannerAdView(Context context) { super(context); }

    /**
     * The placement id and the other settings below are dropped in this stub, while the library
     * requests its ad with them.
     */
    public void setPlacementID(String placementId) {}

    public void setAdSize(int width, int height) {}

    public void setShouldServePSAs(boolean serve) {}

    public void setClickThroughAction(ANClickThroughAction action) {}

    public void setResizeAdToFitContainer(boolean resize) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdRequestFailed(this, ResultCode.UNABLE_TO_FILL);
        });
    }

    public void destroy() { listener = null; }
}
