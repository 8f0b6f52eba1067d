// Stand-in for MoPub SDK (not served): native ad error codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_TIMEOUT(1), NETWORK_INVALID_REQUEST(2), NETWORK_NO_FILL(3), SERVER_ERROR_RESPONSE_CODE(4), UNSPECIFIED(5), NATIVE_ADAPTER_CONFIGURATION_ERROR(6);

    private final int intCode;

    NativeErrorCode(int intCode) { this.intCode = intCode; }

    public int getIntCode() { return intCode; }
}
