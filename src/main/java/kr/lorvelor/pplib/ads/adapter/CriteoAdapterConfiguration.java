/*
 * Registers a Criteo network configuration with MoPub without calling into any Criteo SDK. Every
 * getter returns a fixed constant, and initializeNetwork reports success at once, so MoPub treats
 * the network as ready as soon as it asks.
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

public class CriteoAdapterConfiguration extends BaseAdapterConfiguration {
    private static final String MOPUB_NETWORK_NAME = "criteo";

    private static final String ADAPTER_VERSION = "0.0.1";

    /**
     * Fixed value returned by getBiddingToken for every context.
     */
    private static final String BIDDING_TOKEN = "1";

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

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
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {
        // We do not need to perform any initialization for criteo
        Preconditions.checkNotNull(context);
        // Both checks throw on null, so a missing context or listener fails before success is
        // reported.
        Preconditions.checkNotNull(listener);

        // The listener is called synchronously with success, before this method returns.
        listener.onNetworkInitializationFinished(this.getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }

    @Override
    public String getNetworkSdkVersion() {
        // The SDK version is the adapter version cut at its last dot: in "0.0.1" the last dot is
        // at index 3, so substring(0, 3) gives "0.0".
        String adapterVersion = getAdapterVersion();
        return adapterVersion.substring(0, adapterVersion.lastIndexOf('.'));
    }
}
