// Stand-in for Google Mobile Ads (not served): full-screen ad callbacks, no-ops by default.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
}
