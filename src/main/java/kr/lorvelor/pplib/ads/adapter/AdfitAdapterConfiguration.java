/*
 * Minimal adapter configuration for the adfit network that reports fixed values and does no real
 * setup. The adapter version, network name and bidding token are constants, and the network SDK
 * version is derived from the adapter version. Initialization reports success to the listener at
 * once. The native adapters each create one and cache their server extras through it.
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

public class AdfitAdapterConfiguration
        extends BaseAdapterConfiguration {
    private static final String ADAPTER_VERSION = "0.0.1";
    private static final String MOPUB_NETWORK_NAME = "adfit";
    /**
     * The same token is returned for every context, since the context argument is not read.
     */
    private static final String BIDDING_TOKEN = "1";

    @NonNull
    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull Context context) {
        return BIDDING_TOKEN;
    }

    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

    @Override
    public String getNetworkSdkVersion() {
        final String adapterVersion = getAdapterVersion();

        // Drops everything from the last dot onward: "0.0.1" yields "0.0".
        return adapterVersion.substring(0, adapterVersion.lastIndexOf('.'));
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        // Success is reported synchronously right after the null checks, and no network SDK call
        // is made.
        listener.onNetworkInitializationFinished(this.getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }
}
