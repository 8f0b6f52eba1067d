// Stand-in for Google Mobile Ads (not served): banner callbacks, each a no-op by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdOpened() {}
    public void onAdClosed() {}
}
