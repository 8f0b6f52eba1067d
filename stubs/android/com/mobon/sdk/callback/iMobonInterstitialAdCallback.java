// Stand-in for Mobon SDK (not served): interstitial callbacks.
package com.mobon.sdk.callback;

import com.mobon.sdk.Key;

public interface iMobonInterstitialAdCallback {
    void onLoadedAdInfo(boolean isLoaded, String msg);
    void onOpened();
    void onClosed();
    void onClickEvent(Key.INTERSTITIAL_KEYCODE keycode);
}
