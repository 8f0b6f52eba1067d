/*
 * Serves a Criteo interstitial through AdMob's custom event interstitial interface.
 * requestInterstitialAd validates the context and zone, builds the interstitial with a
 * CriteoInterstitialEventForwarder for the AdMob callbacks and starts the request.
 * showInterstitial later displays the ad. onDestroy and onResume pass through to the Criteo ad
 * when one exists.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.criteo.view.CriteoInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import kr.lorvelor.ppboard.utils.StringUtils;

/**
 * AdMob custom event interstitial that serves a Criteo interstitial ad.
 */
public class CriteoInterstitial implements CustomEventInterstitial {

    static final String TAG = CriteoInterstitial.class.getName();
    /**
     * Set by requestInterstitialAd; every other method checks it for null, so each is a no-op
     * before a request.
     */
    private CriteoInterstitialAd criteoInterstitialAd;

    @Override
    public void onDestroy() {
        // Forwards destruction to the Criteo ad; nothing happens if no ad was ever requested.
        if (criteoInterstitialAd != null) {
            criteoInterstitialAd.onDestroy();
        }
    }

    /**
     * Nothing is forwarded on pause; only destroy and resume reach the Criteo ad.
     */
    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        if (criteoInterstitialAd != null) {
            criteoInterstitialAd.onResume();
        }
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle mediationExtras) {

        // A non-Activity context fails with ERROR_CODE_INVALID_REQUEST before the zone is read.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            customEventInterstitialListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
            return;
        }
        // Default zone id, used when serverParameter is null or empty. A non-empty value that
        // does not parse as an integer is reported as a load failure.
        int zoneID = 1394305;
        if (!StringUtils.isNullOrEmpty(serverParameter)) {
            try {
                // For example, "42" sets the zone to 42, while "abc" throws and ends the request
                // with an invalid-request error.
                zoneID = Integer.valueOf(serverParameter);
            } catch (NumberFormatException e) {
                Log.w(TAG, "Invalid zone id. Returning error!");
                customEventInterstitialListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
                return;
            }
        }

        // The forwarder relays the load, open, click and close events from this ad to the AdMob
        // listener.
        criteoInterstitialAd = new CriteoInterstitialAd(context, zoneID, new CriteoInterstitialEventForwarder(customEventInterstitialListener, criteoInterstitialAd));
        // displayAd is left to showInterstitial, called when the app shows the ad.
        criteoInterstitialAd.requestAd();

    }

    @Override
    public void showInterstitial() {
        // Does nothing if called before a request; otherwise it shows the fetched ad, and the
        // forwarder reports it as opened.
        if (criteoInterstitialAd != null) {
            criteoInterstitialAd.displayAd();
        }
    }
}
