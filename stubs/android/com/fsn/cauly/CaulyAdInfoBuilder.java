// Stand-in for Cauly SDK (not served): builds banner/interstitial settings.
package com.fsn.cauly;

public class CaulyAdInfoBuilder {
    public CaulyAdInfoBuilder(String appCode) {}

    public CaulyAdInfoBuilder bannerHeight(String height) { return this; }

    public CaulyAdInfoBuilder setBannerSize(int width, int height) { return this; }

    public CaulyAdInfo build() { return new CaulyAdInfo(); }
}
