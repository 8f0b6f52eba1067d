// Stand-in for MoPub SDK (not served): base of adapter configurations.
package com.mopub.common;

import android.content.Context;

import java.util.Map;

public abstract class BaseAdapterConfiguration implements AdapterConfiguration {
    public abstract String getAdapterVersion();
    public abstract String getBiddingToken(Context context);
    public abstract String getMoPubNetworkName();
    public abstract String getNetworkSdkVersion();
    public abstract void initializeNetwork(Context context, Map<String, String> configuration,
                                           OnNetworkInitializationFinishedListener listener);

    /**
     * This stub stores nothing, while MoPub keeps these parameters for the next network set-up.
     */
    public void setCachedInitializationParameters(Context context, Map<String, String> parameters) {}
}
