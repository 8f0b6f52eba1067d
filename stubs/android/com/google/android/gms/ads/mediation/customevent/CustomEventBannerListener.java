// Stand-in for Google Mobile Ads (not served): result callbacks of a custom banner event.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);
    void onAdFailedToLoad(AdError error);
    void onAdClicked();
    void onAdClosed();
}
