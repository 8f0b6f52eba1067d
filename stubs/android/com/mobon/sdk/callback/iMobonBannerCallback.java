// Stand-in for Mobon SDK (not served): banner callbacks.
package com.mobon.sdk.callback;

public interface iMobonBannerCallback {
    void onLoadedAdInfo(boolean isLoaded, String msg);
    void onAdClicked();
}
