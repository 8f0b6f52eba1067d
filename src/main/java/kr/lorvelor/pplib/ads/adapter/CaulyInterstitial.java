/*
 * Serves Cauly interstitials through the AdMob custom event interface. requestInterstitialAd
 * builds a CaulyInterstitialAd, requests it for the calling Activity, and sets
 * CaulyInterstitialEventForwarder to relay its events to the AdMob listener. showInterstitial then
 * shows the ad kept in the field. The pause, resume and destroy hooks do nothing.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import kr.lorvelor.ppboard.utils.StringUtils;

public class CaulyInterstitial implements CustomEventInterstitial {
    static final String TAG = CaulyInterstitial.class.getName();
    private CaulyInterstitialAd interstial;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest request, Bundle customEventExtras) {
        if (context instanceof Activity) {

            // The fixed code applies only when serverParameter is null or empty; otherwise the
            // server value becomes the code.
            String adUnitId = "YOUR_CAULY_APP_CODE";
            if (!StringUtils.isNullOrEmpty(serverParameter))
                adUnitId = serverParameter;

            CaulyAdInfo adInfo = new CaulyAdInfoBuilder(adUnitId).build();

            interstial = new CaulyInterstitialAd();
            interstial.setAdInfo(adInfo);
            interstial.setInterstialAdListener(new CaulyInterstitialEventForwarder(listener, interstial));
            interstial.requestInterstitialAd((Activity) context);
        } else {
            Log.w(TAG, "Context not an Activity. Returning error!");
            listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
        }
    }

    @Override
    public void showInterstitial() {
        // The field is null until a request has been made with an Activity, so a call before that
        // does nothing.
        if (this.interstial != null) {
            this.interstial.show();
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
