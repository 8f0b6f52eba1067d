// Stand-in for InMobi SDK (not served): native ad callbacks, no-ops by default.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener {
    public void onAdLoadSucceeded(InMobiNative ad) {}
    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {}
    public void onAdFullScreenDisplayed(InMobiNative ad) {}
    public void onAdFullScreenWillDisplay(InMobiNative ad) {}
    public void onAdFullScreenDismissed(InMobiNative ad) {}
    public void onUserWillLeaveApplication(InMobiNative ad) {}
    public void onAdImpressed(InMobiNative ad) {}
    public void onAdClicked(InMobiNative ad) {}
    public void onAdStatusChanged(InMobiNative ad) {}
    public void onRequestPayloadCreated(byte[] payload) {}
    public void onRequestPayloadCreationFailed(InMobiAdRequestStatus status) {}
}
