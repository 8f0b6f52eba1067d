// Stand-in for IGAWorks SSP (not served): banner view; every load answers no ad.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class IgawBannerAd extends FrameLayout {
    private IBannerEventCallbackListener listener;

    public IgawBannerAd(Context context) { super(context); }

    public void setPlacementId(String placementId) {}

    public void setAdSize(AdSize adSize) {}

    public void setRefreshTime(int seconds) {}

    public void setNetworkScheduleTimeout(int seconds) {}

    public void setAutoBgColor(boolean auto) {}

    public void setBannerAnimType(BannerAnimType type) {}

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) { this.listener = listener; }

    /**
     * Every load answers NO_AD on the main thread, unlike the real SDK, which requests a banner;
     * placement, size, refresh and animation setters are ignored.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.OnBannerAdReceiveFailed(SSPErrorCode.NO_AD);
        });
    }

    public void stopAd() {}

    public void onPause() {}

    public void onResume() {}
}
