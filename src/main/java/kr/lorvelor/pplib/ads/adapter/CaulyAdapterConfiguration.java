/*
 * A MoPub adapter configuration for the "cauly" network that only reports fixed values. Version,
 * bidding token and network name are constants. The SDK version is derived by trimming the adapter
 * version. initializeNetwork checks its arguments and reports success to the listener immediately,
 * without reading the configuration map.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.AdapterConfiguration;
import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.common.Preconditions;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class CaulyAdapterConfiguration extends BaseAdapterConfiguration {
    private static final String ADAPTER_VERSION = "0.0.1";
    private static final String MOPUB_NETWORK_NAME = "cauly";
    /**
     * The same token is returned for every context.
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

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

    // Adapter version without its last component
    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        final String adapterVersion = getAdapterVersion();
        // Cuts at the last dot: for "0.0.1", lastIndexOf('.') is 3 and substring(0, 3) gives
        // "0.0". A version with no dot would give -1 and make substring throw.
        return adapterVersion.substring(0, adapterVersion.lastIndexOf('.'));
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        // getClass reports the runtime class, so a subclass is named correctly in the callback.
        final Class<? extends AdapterConfiguration> networkAdapterClass = getClass();

        // Success is reported synchronously on the calling thread; no network SDK is started.
        listener.onNetworkInitializationFinished(networkAdapterClass, MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }
}
