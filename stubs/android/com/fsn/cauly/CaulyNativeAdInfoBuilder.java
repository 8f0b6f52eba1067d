// Stand-in for Cauly SDK (not served): builds native ad settings.
package com.fsn.cauly;

public class CaulyNativeAdInfoBuilder {
    public CaulyNativeAdInfoBuilder(String appCode) {}

    public CaulyNativeAdInfoBuilder layoutID(int id) { return this; }
    public CaulyNativeAdInfoBuilder iconImageID(int id) { return this; }
    public CaulyNativeAdInfoBuilder titleID(int id) { return this; }
    public CaulyNativeAdInfoBuilder subtitleID(int id) { return this; }
    public CaulyNativeAdInfoBuilder mainImageID(int id) { return this; }
    public CaulyNativeAdInfoBuilder sponsorVisible(boolean visible) { return this; }

    /**
     * The IDs given above are ignored here, and build returns an empty CaulyAdInfo.
     */
    public CaulyAdInfo build() { return new CaulyAdInfo(); }
}
