// Stand-in for Google Mobile Ads (not served): result callbacks of a custom interstitial event.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

public interface CustomEventInterstitialListener {
    void onAdLoaded();
    void onAdFailedToLoad(AdError error);
    void onAdOpened();
    void onAdClicked();
    void onAdClosed();
    void onAdLeftApplication();
}
