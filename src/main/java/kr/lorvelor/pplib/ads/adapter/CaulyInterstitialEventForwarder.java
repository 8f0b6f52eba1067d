/*
 * Relays Cauly interstitial events to an AdMob custom event listener, one listener call per event:
 * load, load failure, close and leaving the app. It keeps the listener and the ad passed to the
 * constructor for its whole lifetime.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.util.Log;

import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class CaulyInterstitialEventForwarder implements CaulyInterstitialAdListener {
    private CustomEventInterstitialListener mListener;
    private CaulyInterstitialAd mAdView;

    public CaulyInterstitialEventForwarder(CustomEventInterstitialListener listener,  CaulyInterstitialAd adView) {
        this.mListener = listener;
        this.mAdView = adView;
    }

    // 전면 광고창 닫기를 요청 받았을 때
    @Override
    public void onClosedInterstitialAd (CaulyInterstitialAd ad) {
        this.mListener.onAdClosed();
    }

    // 전면 광고 수신에 실패하였을 때
    @Override
    public void onFailedToReceiveInterstitialAd (CaulyInterstitialAd ad, int errorCode, String errorMsg) {
        Log.w("admob", "ca:"+errorMsg+"("+errorCode+")");
        // Every Cauly error code becomes no fill; the code and message only reach the log.
        this.mListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL,"",""));
    }


    // 배너 클릭으로 앱 영역을 벗어났을 때
    @Override
    public void onLeaveInterstitialAd (CaulyInterstitialAd ad) {
        this.mListener.onAdLeftApplication();
    }

    // 광고 수신에 성공하였을 때
    @Override
    public void onReceiveInterstitialAd (CaulyInterstitialAd ad, boolean isChargeableAd) {
        Log.w("admob", "ca: success");
        // Reported as loaded whatever the chargeable flag is, unlike the banner adapters, which
        // treat non-chargeable ads as no fill.
        this.mListener.onAdLoaded();
    }
}
