// Stand-in for Huvle ad library (not served): ad callbacks.
package com.welrilio.huvleadlib;

public interface AdListener {
    void onAdLoaded(AdView adView);
    void onAdLoaded(NativeAdResponse nativeAdResponse);
    void onAdRequestFailed(AdView adView, ResultCode resultCode);
    void onAdClicked(AdView adView);
    void onAdClicked(AdView adView, String clickUrl);
    void onAdExpanded(AdView adView);
    void onAdCollapsed(AdView adView);
    void onLazyAdLoaded(AdView adView);
}
