/*
 * Translates callbacks from a Criteo banner into AdMob custom event banner calls, using the
 * listener and banner view given at construction. A fetch reports the view as loaded, while no-ad
 * and request failure both become ERROR_CODE_NO_FILL. Clicks and closes pass straight through, and
 * display, request and filtered events are ignored.
 */
package kr.lorvelor.pplib.ads.adapter;

import com.criteo.a_2;
import com.criteo.view.CriteoBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class CriteoBannerEventForwarder implements a_2.b_2 {

    private CustomEventBannerListener mBannerListener;
    /**
     * Banner view passed to onAdLoaded so AdMob can place it; in CriteoBanner it is the same view
     * this forwarder is registered on.
     */
    private CriteoBannerAd mAdView;

    public CriteoBannerEventForwarder(CustomEventBannerListener bannerListener,CriteoBannerAd adView) {
        this.mBannerListener = bannerListener;
        this.mAdView = adView;
    }

    @Override
    public void onAdDisplayed(a_2.a_3 criteoAdDisplay) {


    }

    @Override
    public void onAdClicked(a_2.a_3 criteoAdDisplay) {
           mBannerListener.onAdClicked();
    }

    @Override
    public void onAdRequest(a_2.a_3 criteoAdDisplay) {

    }

    @Override
    public void onAdClosed(a_2.a_3 criteoAdDisplay) {

        mBannerListener.onAdClosed();
    }

    @Override
    public void onAdRequestFiltered(a_2.a_3 criteoAdDisplay) {
    }

    @Override
    public void onAdDisplayNoAd(a_2.a_3 criteoAdDisplay) {
        // Having no ad to display is reported as an empty fill, the same code as a failed request.
        mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
    }

    @Override
    public void onAdFetched(a_2.a_3 criteoAdDisplay) {

        // The stored view is handed over, not the callback argument.
        mBannerListener.onAdLoaded(mAdView);
    }

    @Override
    public void onAdRequestFailed(a_2.a_3 criteoAdDisplay) {
        mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
    }
}
