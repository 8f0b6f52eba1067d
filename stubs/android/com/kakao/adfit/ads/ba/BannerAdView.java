// Stand-in for Kakao AdFit (not served): banner view; every load answers no fill (302).
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

/**
 * In this stub the client id is dropped, while Kakao AdFit uses it to choose the ad unit to
 * request.
 */
public class BannerAdView extends FrameLayout {
    private AdListener listener;

    public BannerAdView(Context context) { super(context); }

    public void setClientId(String clientId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailed(302);
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { listener = null; }
}
