/*
 * Supplies fixed identity values for the adapter to MoPub: the network name "admob", a version, a
 * bidding token, and an SDK version derived from that version. initializeNetwork performs no SDK
 * work; it only checks its arguments and reports success right away.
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

public class AdmobAdapterConfiguration extends BaseAdapterConfiguration {

    /**
     * Also the source of getNetworkSdkVersion, so it must contain at least one '.'.
     */
    private static final String ADAPTER_VERSION = "0.0.1";
    private static final String MOPUB_NETWORK_NAME = "admob";
    private static final String BIDDING_TOKEN = "1";

    @NonNull
    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Override
    public String getBiddingToken(@NonNull final Context context) {
        // The same constant token is returned for every context.
        return BIDDING_TOKEN;
    }

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        final String adapterVersion = getAdapterVersion();

        // Drops the last dot-separated part: "0.0.1" becomes "0.0"; a version with no dot would
        // make lastIndexOf return -1 and substring throw.
        return adapterVersion.substring(0, adapterVersion.lastIndexOf('.'));
    }

    @Override
    public void initializeNetwork(@NonNull final Context context, @Nullable final Map<String, String> configuration, @NonNull final
    OnNetworkInitializationFinishedListener listener) {
        // Both null checks run before the listener is called.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        // Reports success synchronously and ignores the configuration map.
        listener.onNetworkInitializationFinished(this.getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }
}
