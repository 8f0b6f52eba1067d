/*
 * Serves an IGAW interstitial as an AdMob custom event. requestInterstitialAd builds the ad,
 * attaches an IGAWInterstitialEventForwarder and starts loading, and the forwarder shows the ad as
 * soon as it loads. onPause closes the IGAW interstitial, and the other lifecycle calls do
 * nothing.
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
import com.igaworks.ssp.part.interstitial.InterstitialAd;

import kr.lorvelor.ppboard.utils.StringUtils;

/**
 * AdMob custom event interstitial backed by an IGAW interstitial.
 */
public class IGAWInterstitial implements CustomEventInterstitial {

  static final String TAG = IGAWInterstitial.class.getName();

  /////////////////////////////////////////////////////////////////////
  // CUSTOM EVENT INTERSTITIAL
  /////////////////////////////////////////////////////////////////////

  private InterstitialAd interstitialAd;

  /**
   * Left empty because IGAWInterstitialEventForwarder already calls showAd when loading succeeds.
   */
  @Override
  public void showInterstitial() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void onPause() {
    if (interstitialAd != null) {
      interstitialAd.closeIGAWInterstitialAd();
    }
  }

  @Override
  public void onResume() {
  }

  @Override
  public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
    // A context that is not an Activity is rejected with INVALID_REQUEST, and no IGAW ad is
    // created.
    if (!(context instanceof Activity)) {
      Log.w(TAG, "Context not an Activity. Returning error!");
      listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
      return;
    }

    // A null or empty server parameter falls back to a fixed placement id written in the code.
    String placementId = StringUtils.isNullOrEmpty(serverParameter) ? "YOUR_INTERSTITIAL_PLACEMENT_ID" : serverParameter;

    interstitialAd = new InterstitialAd(context);
    interstitialAd.setPlacementId(placementId);
    // The forwarder receives the ad as well as the listener because it must call showAd on that
    // same object.
    interstitialAd.setInterstitialEventCallbackListener(new IGAWInterstitialEventForwarder(listener, interstitialAd));
    interstitialAd.loadAd();
  }
}
