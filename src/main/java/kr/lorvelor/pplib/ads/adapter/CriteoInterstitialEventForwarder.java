/*
 * Translates callbacks from a Criteo interstitial into AdMob custom event interstitial calls. A
 * fetch and a display map to separate AdMob events, so AdMob sees the ad loaded before it is
 * opened. No-ad and request failure both become ERROR_CODE_NO_FILL, clicks and closes pass
 * through, and request and filtered events are ignored.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.util.Log;

import com.criteo.a_2;
import com.criteo.view.CriteoInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class CriteoInterstitialEventForwarder implements a_2.b_2 {

    /**
     * AdMob listener given at construction; every forwarded callback goes to it.
     */
    private CustomEventInterstitialListener mListener;
    private CriteoInterstitialAd mAdView;

    public CriteoInterstitialEventForwarder(CustomEventInterstitialListener listener, CriteoInterstitialAd adView) {
        this.mListener = listener;
        this.mAdView = adView;
    }

    @Override
    public void onAdDisplayed(a_2.a_3 criteoAdDisplay) {

        Log.w("admob", "cr: success");
        // Opened fires on display, not on fetch.
        mListener.onAdOpened();
    }

    @Override
    public void onAdClicked(a_2.a_3 criteoAdDisplay) {
        mListener.onAdClicked();
    }

    @Override
    public void onAdRequest(a_2.a_3 criteoAdDisplay) {

    }

    @Override
    public void onAdClosed(a_2.a_3 criteoAdDisplay) {

        mListener.onAdClosed();
    }

    @Override
    public void onAdRequestFiltered(a_2.a_3 criteoAdDisplay) {
    }

    @Override
    public void onAdDisplayNoAd(a_2.a_3 criteoAdDisplay) {

        Log.w("admob", "cr: no ads");
        // Having no ad to display counts as an empty fill, the same code as a failed request.
        mListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
    }

    @Override
    public void onAdFetched(a_2.a_3 criteoAdDisplay) {

        // Fetch is reported as loaded. The later display is reported as opened.
        mListener.onAdLoaded();
    }

    @Override
    public void onAdRequestFailed(a_2.a_3 criteoAdDisplay) {

        Log.w("admob", "cr: fail");
        // A request failure maps to the same NO_FILL code, so AdMob cannot tell it apart from
        // having no ad.
        mListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
    }
}
