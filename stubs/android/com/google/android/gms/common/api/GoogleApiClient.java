// Stand-in for Google Play services (not served): a client that connects at once (nothing remote to reach).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) { this.context = context; }

        public <O> Builder addApi(Api<O> api, O options) { return this; }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(context, callbacks); }
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private boolean connected;

    GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() { return context; }

    /**
     * Calls onConnected synchronously with a null hint inside connect, unlike the real client,
     * which connects asynchronously; the failure listener is dropped and never called.
     */
    public void connect() {
        connected = true;
        if (callbacks != null) callbacks.onConnected(null);
    }

    public boolean isConnected() { return connected; }
}
