/*
 * Gives MoPub a fixed description of a Facebook adapter: a constant version, bidding token and
 * network name, plus an initialisation that reports success at once without starting any SDK.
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

public class FacebookAdapterConfiguration extends BaseAdapterConfiguration {
    private static final String ADAPTER_VERSION = "0.0.1";
    /**
     * Returned unchanged for every context.
     */
    private static final String BIDDING_TOKEN = "1";
    private static final String MOPUB_NETWORK_NAME = "facebook";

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
        // Context and listener are checked for null before success is reported; the configuration
        // map is not read.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        listener.onNetworkInitializationFinished(getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        final String version = getAdapterVersion();
        // Drops the last dot and all that follows it: "0.0.1" has its last dot at index 3, so the
        // result is "0.0".
        return version.substring(0, version.lastIndexOf('.'));
    }

}
