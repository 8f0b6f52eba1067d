/*
 * Describes the network named "vungle" to MoPub with a fixed adapter version, network name and
 * bidding token. initializeNetwork reports success at once, without starting any network SDK.
 * getNetworkSdkVersion derives its value from the adapter version.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.common.Preconditions;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class VungleAdapterConfiguration extends BaseAdapterConfiguration {

    private static final String ADAPTER_VERSION = "0.0.1";
    private static final String MOPUB_NETWORK_NAME = "vungle";
    private static final String BIDDING_TOKEN = "1";

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        String networkSdkVersion = getAdapterVersion();
        // Drops the last dot and everything after it. In "0.0.1" the last dot is at index 3, so
        // the result is "0.0". A version with no dot would make lastIndexOf return -1, and
        // substring would throw.
        return networkSdkVersion.substring(0, networkSdkVersion.lastIndexOf('.'));
    }

    @Override
    public void initializeNetwork(@NonNull Context context,
                                  @Nullable Map<String, String> configuration,
                                  @NonNull OnNetworkInitializationFinishedListener
                                          listener) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);
        // Reports ADAPTER_INITIALIZATION_SUCCESS synchronously for any configuration, including
        // null; nothing is read from the map.
        listener.onNetworkInitializationFinished(this.getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }

    @NonNull
    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull final Context context) {
        // Returns the same constant token for every context.
        return BIDDING_TOKEN;
    }


    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }
}
