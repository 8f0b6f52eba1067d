/*
 * Gives MoPub a fixed identity for the "inmobi" network and reports initialization as finished at
 * once, without starting any network SDK. The SDK version it reports is derived from the adapter
 * version.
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

public class InmobiAdapterConfiguration extends BaseAdapterConfiguration {

    private static final String MOPUB_NETWORK_NAME = "inmobi";
    private static final String ADAPTER_VERSION = "0.0.1";
    private static final String BIDDING_TOKEN = "1";

    @Nullable
    @Override
    public String getNetworkSdkVersion() {
        // The SDK version is the adapter version with its last dot-separated part removed, so
        // "0.0.1" gives "0.0".
        String adapterVers = getAdapterVersion();
        String parsedApiVersion =
                adapterVers.substring(0, adapterVers.lastIndexOf('.'));
        return parsedApiVersion;
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {
        // Both arguments must be non-null; the configuration map may be null and is not read.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        // Success is reported synchronously from inside this call, with no SDK work done first.
        listener.onNetworkInitializationFinished(this.getClass(),
                MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }

    @NonNull
    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull Context context) {
        // The same constant token is returned whatever context is passed.
        return BIDDING_TOKEN;
    }

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }
}
