/*
 * Relays an adfit banner's callbacks to an AdMob custom-event banner listener, translating adfit
 * error codes into AdMob request error codes. AdfitBanner creates one per request, giving it the
 * same listener and the view it loads.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

public class AdfitBannerEventForwarder implements AdListener {
    private CustomEventBannerListener mBannerListener;
    /**
     * Handed to AdMob on a successful load so that AdMob can display it.
     */
    private BannerAdView mAdView;

    public AdfitBannerEventForwarder(CustomEventBannerListener mBannerListener, BannerAdView mBannerAdView) {
        this.mBannerListener = mBannerListener;
        this.mAdView = mBannerAdView;
    }

    @Override
    public void onAdClicked() {
        mBannerListener.onAdClicked();
    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.w("admob", "adf:" + errorCode);

        // Code 202 becomes a network error, 301 an invalid request and 302 no fill. Codes 501, 601
        // and every other code become an internal error, and all messages are left empty.
        if (errorCode == 202) {
            mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "", ""));
        } else if (errorCode == 301) {
            mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
        } else if (errorCode == 302) {
            mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
        } else if (errorCode == 501) {
            mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
        } else if (errorCode == 601) {
            mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
        } else {
            mBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "", ""));
        }

    }

    @Override
    public void onAdLoaded() {
        // The stored view, not a new one, goes to AdMob, so AdMob shows the same banner that fired
        // this callback.
        mBannerListener.onAdLoaded(mAdView);
    }
}
