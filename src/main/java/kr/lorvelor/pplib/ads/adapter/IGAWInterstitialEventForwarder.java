/*
 * Relays IGAW interstitial callbacks to an AdMob custom-event interstitial listener and shows the
 * ad the moment it loads. Receive failures become NO_FILL and open failures become INTERNAL_ERROR,
 * each after the SSP message and code are logged. Clicks are not forwarded.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.InterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;

public class IGAWInterstitialEventForwarder implements IInterstitialEventCallbackListener {

  private CustomEventInterstitialListener mListener;
  private InterstitialAd mAdView;

  public IGAWInterstitialEventForwarder(CustomEventInterstitialListener listener, InterstitialAd adView) {
    mListener = listener;
    mAdView = adView;
  }

  /**
   * The int passed on close is ignored.
   */
  @Override
  public void OnInterstitialClosed(int i) {
    mListener.onAdClosed();
  }

  @Override
  public void OnInterstitialLoaded() {
    Log.w("admob", "ig: success");
    // showAd is called before onAdLoaded is reported to AdMob.
    mAdView.showAd();
    mListener.onAdLoaded();
  }

  @Override
  public void OnInterstitialOpenFailed(SSPErrorCode sspErrorCode) {
    Log.w("admob", "ig:" + sspErrorCode.getErrorMessage() + "(" + sspErrorCode.getErrorCode() + ")");
    // A failure to open goes through onAdFailedToLoad, the same call as a failed load, but with
    // INTERNAL_ERROR.
    mListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
  }

  @Override
  public void OnInterstitialOpened() {
    mListener.onAdOpened();
  }

  @Override
  public void OnInterstitialReceiveFailed(SSPErrorCode sspErrorCode) {
    Log.w("admob", "ig:" + sspErrorCode.getErrorMessage() + "(" + sspErrorCode.getErrorCode() + ")");
    mListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
  }

  @Override
  public void OnInterstitialClicked() {

  }
}
