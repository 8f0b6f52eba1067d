package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.part.banner.IgawBannerAd;

import kr.lorvelor.ppboard.utils.StringUtils;

/**
 * AdMob custom event banner backed by an IGAW banner.
 */
public class IGAWBanner implements CustomEventBanner {

  /**
   * Log tag taken from the fully qualified class name.
   */
  static final String TAG = IGAWBanner.class.getName();

  /** The igaw ad view. */
  private IgawBannerAd igawBannerAd;

  @Override
  public void onDestroy() {
    Log.w("admob", "igd");
    if (igawBannerAd != null) {
      igawBannerAd.stopAd();
      igawBannerAd = null;
    }
  }

  @Override
  public void onPause() {
    Log.w("admob", "igp");
    // The view is null until requestBannerAd builds one, so a pause before any request does
    // nothing.
    if (igawBannerAd != null) {
      igawBannerAd.onPause();
    }
  }

  @Override
  public void onResume() {
    Log.w("admob", "igr");
    if (igawBannerAd != null) {
      igawBannerAd.onResume();
    }
  }

  @Override
  public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
    // The IGAW view is built only from an Activity. Any other Context fails the request at once
    // with an invalid-request error, and no view is created.
    if (!(context instanceof Activity)) {
      Log.w(TAG, "Context not an Activity. Returning error!");
      listener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
      return;
    }

    // Each request replaces the previous view, so pause and resume act only on the latest one.
    igawBannerAd = new IgawBannerAd(context);
    // PlacementID를 설정한다. A null or empty server parameter falls back to the built-in id.
    igawBannerAd.setPlacementId(StringUtils.isNullOrEmpty(serverParameter) ? "YOUR_BANNER_PLACEMENT_ID" : serverParameter);
    // AD Size를 설정한다.
    igawBannerAd.setAdSize(com.igaworks.ssp.AdSize.BANNER_320x50);
    // Ad 노출 후 새로고침 여부를 설정한다. -1 이면 새로고침을 사용하지 않는다.
    igawBannerAd.setRefreshTime(-1);
    //Ad 호출 Timeout 설정이다.
    igawBannerAd.setNetworkScheduleTimeout(3);

    // The listener is attached before loadAd so that no load result is missed.
    igawBannerAd.setBannerEventCallbackListener(new IGAWBannerEventForwarder(listener, igawBannerAd));
    // 광고 배경 지정 모드를 설정한다.
    igawBannerAd.setAutoBgColor(true);
    //UI 애니메이션 모드를 설정한다. NONE : UI 가 Animation 효과없이 나타난다.
    igawBannerAd.setBannerAnimType(BannerAnimType.NONE);

    igawBannerAd.loadAd();
  }
}
