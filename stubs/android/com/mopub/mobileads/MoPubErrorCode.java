// Stand-in for MoPub SDK (not served): error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_INITIALIZATION_SUCCESS(0), UNSPECIFIED(10000), NO_FILL(10001), INTERNAL_ERROR(10004),
    ADAPTER_CONFIGURATION_ERROR(10005), NETWORK_TIMEOUT(10006);

    private final int intCode;

    MoPubErrorCode(int intCode) { this.intCode = intCode; }

    public int getIntCode() { return intCode; }
}
