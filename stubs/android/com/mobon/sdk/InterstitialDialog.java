// Stand-in for Mobon SDK (not served): full-screen ad dialog; every load answers no fill, so it is never loaded.
package com.mobon.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobon.sdk.callback.iMobonInterstitialAdCallback;

public class InterstitialDialog extends Dialog {
    private iMobonInterstitialAdCallback listener;

    public InterstitialDialog(Context context) { super(context); }

    public InterstitialDialog setType(Key.INTERSTITIAL_TYPE type) { return this; }

    public InterstitialDialog setUnitId(String unitId) { return this; }

    public InterstitialDialog build() { return this; }

    public void setAdListener(iMobonInterstitialAdCallback listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLoadedAdInfo(false, "No fill");
        });
    }

    public boolean isLoaded() { return false; }

    /**
     * Showing does nothing here, unlike Android's Dialog.show, which puts the dialog on screen.
     */
    @Override
    public void show() {}
}
