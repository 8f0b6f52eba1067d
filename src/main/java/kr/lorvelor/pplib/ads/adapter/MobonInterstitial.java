/*
 * A Google Mobile Ads custom-event interstitial backed by a full-screen Mobon InterstitialDialog.
 * requestInterstitialAd needs an Activity. It builds the dialog with a fixed unit ID and attaches
 * a callback that passes clicks, opening, closing and load results to the Google listener, then
 * starts loading. showInterstitial shows the dialog once a request has created it. The lifecycle
 * methods do nothing.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobon.sdk.InterstitialDialog;
import com.mobon.sdk.Key;
import com.mobon.sdk.callback.iMobonInterstitialAdCallback;

public class MobonInterstitial implements CustomEventInterstitial {
    final static String TAG = MobonInterstitial.class.getName();

    /**
     * Null until requestInterstitialAd has created the dialog.
     */
    InterstitialDialog mInterstitialDialog = null;

    @Override
    public void requestInterstitialAd(Context context, final CustomEventInterstitialListener customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        // Any context that is not an Activity fails at once with INVALID_REQUEST.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            customEventInterstitialListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
            return;
        }

        mInterstitialDialog = new InterstitialDialog(context);
        // The server parameter and extras are not used; the ad type and unit ID are fixed here.
        mInterstitialDialog.setType(Key.INTERSTITIAL_TYPE.FULL).setUnitId("55796").build();
        mInterstitialDialog.setAdListener(new iMobonInterstitialAdCallback() {
            @Override
            public void onClickEvent(Key.INTERSTITIAL_KEYCODE interstitial_keycode) {
                customEventInterstitialListener.onAdClicked();
            }

            @Override
            public void onClosed() {
                customEventInterstitialListener.onAdClosed();
            }

            @Override
            public void onLoadedAdInfo(boolean isLoaded, String msg) {
                if (isLoaded) {
                    // Success is reported only when the callback flag and the dialog's own
                    // isLoaded are both true; otherwise no event is reported at all.
                    if (mInterstitialDialog.isLoaded()) {
                        customEventInterstitialListener.onAdLoaded();
                    }
                } else {
                    // "No fill", ignoring case, maps to NO_FILL; every other message maps to
                    // NETWORK_ERROR.
                    if (msg.equalsIgnoreCase("No fill")) {
                        customEventInterstitialListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
                    } else {
                        customEventInterstitialListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "", ""));
                    }
                }
            }

            @Override
            public void onOpened() {
                customEventInterstitialListener.onAdOpened();
            }
        });
        mInterstitialDialog.loadAd();
    }

    @Override
    public void showInterstitial() {
        // Only checks that a request has created the dialog; it does not check isLoaded before
        // showing.
        if (mInterstitialDialog != null) {
            mInterstitialDialog.show();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
