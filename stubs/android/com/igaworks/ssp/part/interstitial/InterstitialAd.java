// Stand-in for IGAWorks SSP (not served): interstitial; every load answers no ad.
package com.igaworks.ssp.part.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;

/**
 * Every loadAd answers with OnInterstitialReceiveFailed(NO_AD), and every showAd with
 * OnInterstitialOpenFailed(NO_AD), each posted to the main thread. The IGAWorks SDK instead
 * fetches and shows a real ad.
 */
public class InterstitialAd {
    private IInterstitialEventCallbackListener listener;

    public InterstitialAd(Context context) {}

    public void setPlacementId(String placementId) {}

    public void setInterstitialEventCallbackListener(IInterstitialEventCallbackListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.OnInterstitialReceiveFailed(SSPErrorCode.NO_AD);
        });
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.OnInterstitialOpenFailed(SSPErrorCode.NO_AD);
        });
    }

    public void closeIGAWInterstitialAd() {}
}
