/*
 * Fills one activity's native ad slot through a fallback chain. The periodic runnable starts a
 * MoPub request; a MoPub failure tries AdFit, and an AdFit failure tries AdMob, each into the same
 * native_wrapper, while AdMob's callbacks only log. A loaded MoPub ad replaces whatever the
 * wrapper held. The base AdMediation asks this class for its listeners, ids and runnable, and each
 * listener keeps the wrapper it was made for.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;
import com.google.android.gms.ads.LoadAdError;
import com.kakao.adfit.ads.AdListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeErrorCode;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.AdActivity;

/**
 * An activity's native slot: MoPub first, an AdFit failure after MoPub's loads AdMob, and an AdMob
 * failure only logs, which ends the chain.
 */
public class MopubMediation extends AdMediation {

	public MopubMediation(AdActivity adActivity) {
		super(adActivity);
	}

	@Override
	protected AdListener createAdfitListener(final LinearLayout native_wrapper) {
		return new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.d("admob", "adf loaded");
			}

			@Override
			public void onAdFailed(int i) {
				Log.d("admob", "adf fail : " + i);
				createAdmobNativeAD(native_wrapper);
			}

			@Override
			public void onAdClicked() {
				Log.d("admob", "c");
			}
		};
	}

	@Override
	protected String getAdfitClientId() {
		return "YOUR_ADFIT_NATIVE_CLIENT_ID";
	}

	@Override
	protected com.google.android.gms.ads.AdListener createAdmobListener(final LinearLayout native_wrapper) {
		return new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/adm/(" + error + ")");
			}

			@Override
			public void onAdLoaded() {
				Log.d("admob", "adm loaded");
			}
		};
	}

	@Override
	protected String getAdmobAdUnitId() {
		return "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
	}

	@Override
	protected CaulyNativeAdViewListener createCaulyListener(final LinearLayout native_wrapper) {
		return new CaulyNativeAdViewListener() {
			@Override
			public void onReceiveNativeAd(CaulyNativeAdView view, boolean isChargeableAd) {
				// The previous Cauly ad is removed so the wrapper holds only the one just
				// received.
				native_wrapper.removeAllViews();
				view.attachToView(native_wrapper);
			}

			@Override
			public void onFailedToReceiveNativeAd(CaulyNativeAdView view, int errorCode, String errorMsg) {
				Logger.d(TAG, errorMsg);
			}
		};
	}

	@Override
	protected String getCaulyAppCode() {
		return "YOUR_CAULY_APP_CODE";
	}

	/** Each run starts a new MoPub request, which restarts the whole chain. */
	@Override
	protected Runnable getRunnable(final LinearLayout native_wrapper) {
		return new Runnable() {
			@Override
			public void run() {
				createMopubNativeAD(native_wrapper);
			}
		};
	}

	@Override
	protected MoPubNative.MoPubNativeNetworkListener getMoPubNativeListener(final LinearLayout native_wrapper) {
		return new MoPubNative.MoPubNativeNetworkListener() {
			@Override
			public void onNativeFail(NativeErrorCode errorCode) {
				Log.d("admob", "mo fail : (" + errorCode.getIntCode() + ") " + errorCode.name());
				createAdfitNativeAD(native_wrapper);
			}

			@Override
			public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
				// Clearing the wrapper first keeps only the newest ad in the slot after each
				// refresh. The ad view is built, rendered and prepared by the MoPub NativeAd
				// before it is added, and the pass-through touch listener leaves touches for the
				// normal click handling.
				if (native_wrapper != null) {
					native_wrapper.removeAllViews();
					View adView = nativeAd.createAdView(activity, native_wrapper);
					nativeAd.renderAdView(adView);
					nativeAd.prepare(adView);
					adView.setOnTouchListener(new PassThroughTouchListener());
					native_wrapper.addView(adView);
				}
			}
		};
	}

	@Override
	protected String getMopubAdUnitId() {
		return "YOUR_MOPUB_NATIVE_AD_UNIT_ID";
	}
}
