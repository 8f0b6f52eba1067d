// Stand-in for MoPub SDK (not served): told when an adapter's network set-up ends.
package com.mopub.common;

import com.mopub.mobileads.MoPubErrorCode;

public interface OnNetworkInitializationFinishedListener {
    void onNetworkInitializationFinished(Class<? extends AdapterConfiguration> clazz, MoPubErrorCode errorCode);
}
