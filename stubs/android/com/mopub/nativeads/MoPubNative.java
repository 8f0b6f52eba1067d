// Stand-in for MoPub SDK (not served): native ad request; every request answers no fill.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }

    private MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) { this.listener = listener; }

    /**
     * Renderers are not kept here, while MoPub keeps them to pick one that supports each loaded
     * native ad.
     */
    public void registerAdRenderer(MoPubAdRenderer<?> renderer) {}

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        });
    }

    public void destroy() { listener = null; }
}
