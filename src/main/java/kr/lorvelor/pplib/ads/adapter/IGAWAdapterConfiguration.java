/*
 * Acts as a MoPub adapter configuration that needs no network start-up. initializeNetwork checks
 * its arguments and reports success immediately, while the version, token and network name come
 * from fixed constants.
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

public class IGAWAdapterConfiguration extends BaseAdapterConfiguration {
    private static final String MOPUB_NETWORK_NAME = "igaw";
    private static final String ADAPTER_VERSION = "0.0.1";
    private static final String BIDDING_TOKEN = "1";


    @Override
    public String getNetworkSdkVersion() {
        String version = getAdapterVersion();
        // Everything from the last dot onward is dropped, so "0.0.1" yields "0.0". A version
        // without a dot makes lastIndexOf return -1, and substring then throws.
        return version.substring(0, version.lastIndexOf('.'));
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        // Success is reported before returning, without reading the configuration map.
        listener.onNetworkInitializationFinished(getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);


    }

    @NonNull
    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @NonNull
    @Override
    public String getBiddingToken(@NonNull Context context) {
        // The same constant is returned for every context.
        return BIDDING_TOKEN;
    }

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

}
