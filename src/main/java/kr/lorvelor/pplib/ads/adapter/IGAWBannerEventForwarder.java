/*
 * Relays the IGAW banner's load callbacks to an AdMob custom-event banner listener, and on success
 * hands AdMob the banner view itself. Clicks are not forwarded.
 */
package kr.lorvelor.pplib.ads.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.IgawBannerAd;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class IGAWBannerEventForwarder implements IBannerEventCallbackListener {

  private CustomEventBannerListener mBannerListener;
  private IgawBannerAd mAdView;

  public IGAWBannerEventForwarder(CustomEventBannerListener bannerListener, IgawBannerAd adView) {
    mBannerListener = bannerListener;
    mAdView = adView;
  }

  @Override
  public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {
    // The specific SSP error code is dropped, so AdMob sees ERROR_CODE_NO_FILL for every IGAW
    // failure.
    mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
  }

  @Override
  public void OnBannerAdReceiveSuccess() {
    mBannerListener.onAdLoaded(mAdView);
  }

  @Override
  public void OnBannerAdClicked() {

  }
}
