/*
 * Shows ads at app start and on exit, trying one ad network after another until one loads. The
 * start chain runs a MoPub interstitial, then AdFit, then AdMob. After any of them displays,
 * startAdShown is set and showStartAd does nothing more. The close chain runs a MoPub
 * interstitial, then AdFit, then AdMob, and ends in a plain exit dialog; the Criteo, Igaw and
 * Cauly close paths also fall back to that dialog. adBusy is shared by the close loaders and the
 * listener classes in this package. The MoPub, AdFit, AdMob and Criteo close loaders return early
 * while it is set, so each failure callback clears it before handing off to the next step.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.criteo.view.CriteoBannerAd;
import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyCloseAd;
import com.fsn.cauly.CaulyCloseAdListener;
import kr.lorvelor.pplib.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.igaworks.ssp.part.banner.IgawBannerAd;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.concurrent.atomic.AtomicBoolean;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.pplib.fragment.PPFragment;

public class PopupMediation {
	/**
	 * Tag passed to Logger.exception so that logged exceptions name this class.
	 */
	private static final String className = "kr.lorvelor.pplib.ads.mediation.PopupMediation";
	final PPFragment fragment;
	/**
	 * True while a close ad is being requested or shown. It is package-private so the listener
	 * classes can clear it. It returns to false on load failure, on the dismiss button, on the
	 * cancel button of showExitDialog, or through setShowCloseAd. It stays true when the user
	 * picks exit.
	 */
	AtomicBoolean adBusy = new AtomicBoolean(false);
	/**
	 * Set once a start ad has been displayed, and checked by showStartAd. The AdFit start catch
	 * and the AdMob start failure callback set it back to false.
	 */
	private AtomicBoolean startAdShown = new AtomicBoolean(false);

	/**
	 * Created only in loadMopubStartAd. Until that has run, showAdProgressDialog and
	 * hideAdProgressDialog find it null and do nothing.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Read by the Criteo onAdDisplayed callback: while it is true, the ad is not put into a
	 * dialog. The code here only ever sets it to false.
	 */
	AtomicBoolean criteoCancelled = new AtomicBoolean(false);

	/**
	 * Ad objects held between the load call and the callback that places them in a dialog; each
	 * loader replaces the previous one. mopubBanner and igawBanner are read by the listener
	 * classes in this package.
	 */
	CriteoBannerAd criteoBanner;
	IgawBannerAd igawBanner;
	MoPubView mopubBanner;
	AdView admobBanner;
	BannerAdView adfitBanner;
	/**
	 * Created by createCaulyStartAD and createCaulyCloseAD. startCaulyOpen and exitCaulyOpen skip
	 * the request while these are still null.
	 */
	CaulyCloseAd startCauly;
	CaulyCloseAd closeCauly;
	MoPubInterstitial mopubInterstitial;

	/**
	 * Casts to PPFragment, so passing any other Fragment throws ClassCastException here.
	 * getPPActivity, which supplies exitApp, comes from that type.
	 */
	public PopupMediation(Fragment fragment) {
		this.fragment = (PPFragment) fragment;
	}

	/**
	 * First step of the start chain: loads a MoPub interstitial and shows it as soon as it loads,
	 * or hands off to loadAdfitStartAd on failure. It also lazily creates the progressDialog used
	 * by the close path, so the close spinner appears only after this has run once.
	 */
	private void loadMopubStartAd() {
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(fragment.getContext());
		}
		// Replaces mopubInterstitial, the same field createClosePopupMopub assigns, so the most
		// recent request of either chain is the one held.
		mopubInterstitial = new MoPubInterstitial(fragment.getPPActivity(), "YOUR_MOPUB_START_AD_UNIT_ID");
		mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial) {
				try {
					Log.d("admob", "Start : load success");
					// show() sits inside try, so a failure here is logged and clears adBusy
					// instead of leaving the callback.
					mopubInterstitial.show();
					// Also set in onInterstitialShown, so either callback alone stops showStartAd
					// from loading again.
					startAdShown.set(true);
				} catch (Exception e) {
					Logger.exception(className, e);
					adBusy.set(false);
				}
			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
				Log.d("admob", "start popup fail : " + "(" + errorCode.getIntCode() + ") " + errorCode.name());
				// The start chain has no busy flag, so the fallback runs at once.
				loadAdfitStartAd();
			}

			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial) {
				Log.d("admob", "Start Shown");
				startAdShown.set(true);
			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial) {

			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial) {

			}
		});
		mopubInterstitial.load();
	}

	/**
	 * Prepares, but does not request, the Cauly close ad; exitCaulyOpen fetches it afterwards. Its
	 * callbacks show the ad on receipt, clear adBusy when the user stays or leaves the ad, and
	 * fall back to showExitDialog when no ad arrives.
	 */
	public void createCaulyCloseAD() {
		// Cauly 광고 생성
		final CaulyAdInfo info = new CaulyAdInfoBuilder("YOUR_CAULY_APP_CODE").build();
		closeCauly = new CaulyCloseAd();

		// 버튼 텍스트 설정
		closeCauly	.setButtonText(fragment.getContext().getString(R.string.dialog_cancel), fragment.getContext().getString(R.string.app_exit));

		closeCauly.setAdInfo(info);
		closeCauly.setCloseAdListener(new CaulyCloseAdListener() {

			@Override
			public void onLeftClicked(CaulyCloseAd caulyCloseAd) {
				// Left button: the user stays in the app, so the close flow ends here.
				adBusy.set(false);
			}

			@Override
			public void onRightClicked(CaulyCloseAd caulyCloseAd) {
				// Right button exits the app; adBusy is left set.
				fragment.getPPActivity().exitApp();
			}

			@Override
			public void onReceiveCloseAd(CaulyCloseAd ad, boolean isChargeableAd) {
				if (ad != null) {
					Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/cauly");
					// Any non-null ad is shown, chargeable or not, unlike the start variant.
					ad.show(fragment.getActivity());
				} else {
					Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/cauly");
				}
			}

			@Override
			public void onShowedCloseAd(CaulyCloseAd ad, boolean isChargeableAd) {
				Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/cauly");
			}

			@Override
			public void onLeaveCloseAd(CaulyCloseAd ad) {
				adBusy.set(false);
			}

			@Override
			public void onFailedToReceiveCloseAd(CaulyCloseAd ad, int errorCode, String errorMsg) {
				adBusy.set(false);
				Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + "cauly/" + errorMsg + "(" + errorCode + ")");
				// Same final fallback as the other close chains.
				showExitDialog();
			}
		});
	}

	/**
	 * Prepares the Cauly start ad for startCaulyOpen. Its button and failure callbacks only log or
	 * do nothing, and they never touch adBusy or startAdShown.
	 */
	public void createCaulyStartAD() {
		// Cauly 광고 생성
		final CaulyAdInfo info = new CaulyAdInfoBuilder("YOUR_CAULY_APP_CODE").build();
		startCauly = new CaulyCloseAd();

		// 버튼 텍스트 설정
		startCauly	.setButtonText(fragment.getContext().getString(R.string.dialog_cancel), fragment.getContext().getString(R.string.button_dismiss));

		startCauly.setAdInfo(info);
		startCauly.setCloseAdListener(new CaulyCloseAdListener() {

			@Override
			public void onLeftClicked(CaulyCloseAd caulyCloseAd) {

			}

			@Override
			public void onRightClicked(CaulyCloseAd caulyCloseAd) {

			}

			@Override
			public void onReceiveCloseAd(CaulyCloseAd ad, boolean isChargeableAd) {
				// Shown only when the ad is chargeable; a non-chargeable ad is logged as a load
				// failure and dropped.
				if (ad != null && isChargeableAd ) {
					Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/cauly");
					ad.show(fragment.getActivity());
				} else {
					Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/cauly");
				}
			}

			@Override
			public void onShowedCloseAd(CaulyCloseAd ad, boolean isChargeableAd) {
				Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/cauly");
			}

			@Override
			public void onLeaveCloseAd(CaulyCloseAd ad) {

			}

			@Override
			public void onFailedToReceiveCloseAd(CaulyCloseAd ad, int errorCode, String errorMsg) {
				Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + "cauly/" + errorMsg + "(" + errorCode + ")");

			}
		});
	}

	/**
	 * Entry of the close chain: MoPub interstitial, then loadAdfitCloseAd, then loadAdmobCloseAd,
	 * then showExitDialog. It returns at once while adBusy is set, so repeated calls during a
	 * request start nothing new.
	 */
	public void createClosePopupMopub() {
		Log.d("admob", "Close/mopub med");
		if (adBusy.get()) {
			return;
		}
		try {
			// When the activity is finishing, nothing is started and adBusy is not set.
			if (!fragment.getActivity().isFinishing()) {
				adBusy.set(true);
				// A cancelable spinner shown while loading. It appears only if progressDialog
				// already exists.
				showAdProgressDialog(ProgressDialog.STYLE_SPINNER, R.string.basic_processing, true);
				mopubInterstitial = new MoPubInterstitial(fragment.getActivity(), "YOUR_MOPUB_CLOSE_AD_UNIT_ID");
				mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
					@Override
					public void onInterstitialLoaded(MoPubInterstitial interstitial) {
						hideAdProgressDialog();
						try {
							Log.d("admob", "Close : load success");
							mopubInterstitial.show();
						} catch (Exception e) {
							Logger.exception(className, e);
							adBusy.set(false);
						}
					}

					@Override
					public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
						Log.d("admob", "mo fail" + " : " + "(" + errorCode.getIntCode() + ") " + errorCode.name());
						hideAdProgressDialog();
						// Cleared before loadAdfitCloseAd, which would otherwise return at its own
						// adBusy check.
						adBusy.set(false);
						loadAdfitCloseAd();
					}

					@Override
					public void onInterstitialShown(MoPubInterstitial interstitial) {

					}

					@Override
					public void onInterstitialClicked(MoPubInterstitial interstitial) {

					}

					@Override
					public void onInterstitialDismissed(MoPubInterstitial interstitial) {
						// Dismissing a shown interstitial ends the close flow without an exit
						// prompt.
						adBusy.set(false);
					}
				});
				mopubInterstitial.load();
			}
		} catch (Exception e) {
			Logger.exception(className, e);
			hideAdProgressDialog();
			adBusy.set(false);
		}

	}

	/**
	 * Requests the Cauly close ad prepared by createCaulyCloseAD; that ad's listener then shows
	 * it. Unlike the other close loaders, it does not check adBusy first.
	 */
	public void exitCaulyOpen() {
		try {
			Log.d("admob", "Close/cauly");
			if (!fragment.getActivity().isFinishing()) {
				adBusy.set(true);
				if (null != closeCauly) {
					closeCauly.request(fragment.getActivity());
				}
			}
		} catch (Exception e) {
			Logger.exception(className, e);
			adBusy.set(false);
		}
	}


	/**
	 * Second close step: loads an AdFit banner and, once it loads, places it in a non-cancelable
	 * exit dialog. The dialog's exit button quits the app and its dismiss button clears adBusy. On
	 * failure it moves on to loadAdmobCloseAd.
	 */
	protected void loadAdfitCloseAd() {
		Log.d("admob", "Close/adfit");
		if (adBusy.get())
			return;

		try {
			if (!fragment.getActivity().isFinishing()) {
				adBusy.set(true);
				// A new view on each call, so it has no parent when it is added to the dialog
				// body.
				adfitBanner = new BannerAdView(fragment.getContext());
				adfitBanner.setClientId("YOUR_ADFIT_CLOSE_CLIENT_ID");

				adfitBanner.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/adfit");
						try {
							final Dialog dialog = new Dialog(fragment.getContext());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.layout_exit_dialog);
							// Back presses and outside taps do not close it; only the two buttons
							// below do.
							dialog.setCancelable(false);
							dialog.show();
							RelativeLayout body = (RelativeLayout) dialog.findViewById(R.id.exit_ad_layout);
							body.addView(adfitBanner);
							Button exitButton = (Button) dialog.findViewById(R.id.exit_button);
							// The close dialogs relabel the exit button; the start dialogs keep
							// the layout's own text.
							exitButton.setText(R.string.app_exit);
							Button dismissButton = (Button) dialog.findViewById(R.id.exit_dismiss_button);
							exitButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									fragment.getPPActivity().exitApp();
								}
							});
							dismissButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									adBusy.set(false);
									dialog.dismiss();
								}
							});
							// Removes the listener once the banner is in a dialog, so a later
							// onAdLoaded for this view cannot build a second dialog.
							adfitBanner.setAdListener(null);
						} catch (Exception e) {
							e.printStackTrace();
							adBusy.set(false);
						}
					}

					@Override
					public void onAdClicked() {
						Log.d("admob", "adfc");
					}

					@Override
					public void onAdFailed(int i) {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/adfit/" + "(" + i + ")");
						// Cleared before loadAdmobCloseAd, which returns early while adBusy is
						// set.
						adBusy.set(false);
						loadAdmobCloseAd();
					}
				});
				adfitBanner.loadAd();
			}
		} catch (Exception e) {
			Logger.exception(className, e);
			adBusy.set(false);
		}
	}


	/**
	 * Second start step, reached from the MoPub start failure. It loads an AdFit banner and shows
	 * it in a dialog only if AppManager allows the start popup; both buttons just dismiss. On
	 * failure it moves on to loadAdmobStartAd.
	 */
	protected void loadAdfitStartAd() {
		try {
			Log.d("admob", "Start/adfit");
			adfitBanner = new BannerAdView(fragment.getContext());
			adfitBanner.setClientId("YOUR_ADFIT_START_CLIENT_ID");

			adfitBanner.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/adfit");
					try {
						// When the setting is off, the loaded banner is dropped and startAdShown
						// is left unchanged.
						if (AppManager.getInstance().isShowStartPopup()) { // 설정 상 Open
							final Dialog dialog = new Dialog(fragment.getContext());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.layout_exit_dialog);
							dialog.setCancelable(false);
							dialog.show();
							RelativeLayout body = (RelativeLayout) dialog.findViewById(R.id.exit_ad_layout);
							body.addView(adfitBanner);

							Button exitButton = (Button) dialog.findViewById(R.id.exit_button);
							Button dismissButton = (Button) dialog.findViewById(R.id.exit_dismiss_button);
							exitButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							dismissButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							adfitBanner.setAdListener(null);
							// Set only after the dialog is built, so an exception above leaves
							// showStartAd free to try again.
							startAdShown.set(true);
						}
					} catch (Exception e) {
						startAdShown.set(false);
						e.printStackTrace();
					}
				}

				@Override
				public void onAdClicked() {
					Log.d("admob", "adfc");
				}

				@Override
				public void onAdFailed(int i) {
					Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/adfit/" + "(" + i + ")");
					// The start chain keeps no busy flag, so no reset is needed before the next
					// step.
					loadAdmobStartAd();
				}
			});
			adfitBanner.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last ad step of the close chain: an AdMob MEDIUM_RECTANGLE banner in the same non-cancelable
	 * exit dialog. On load failure it clears adBusy and calls showExitDialog.
	 */
	protected void loadAdmobCloseAd() {
		Log.d("admob", "Close/admob");
		if (adBusy.get()) {
			return;
		}

		try {
			if (!fragment.getActivity().isFinishing()) {
				adBusy.set(true);
				admobBanner = new AdView(fragment.getContext());
				admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

					@Override
					public void onAdLoaded() {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/admob");
						try {
							final Dialog dialog = new Dialog(fragment.getContext());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.layout_exit_dialog);
							dialog.setCancelable(false);
							dialog.show();
							RelativeLayout body = (RelativeLayout) dialog.findViewById(R.id.exit_ad_layout);
							body.addView(admobBanner);

							Button exitButton = (Button) dialog.findViewById(R.id.exit_button);
							exitButton.setText(R.string.app_exit);
							Button dismissButton = (Button) dialog.findViewById(R.id.exit_dismiss_button);
							exitButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									fragment.getPPActivity().exitApp();
								}
							});
							dismissButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									adBusy.set(false);
									dialog.dismiss();
								}
							});
							// Removes the listener once the banner sits in the dialog, as the
							// AdFit loader does.
							admobBanner.setAdListener(null);
						} catch (Exception e) {
							e.printStackTrace();
							adBusy.set(false);
						}
					}

					@Override
					public void onAdOpened() {
						// Code to be executed when an ad opens an overlay that
						// covers the screen.
					}

					@Override
					public void onAdClosed() {
						// Code to be executed when when the user is about to
						// return
						// to the app after tapping on an ad.
					}

					@Override
					public void onAdFailedToLoad(LoadAdError error) {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/admob/" + "(" + error + ")");
						adBusy.set(false);
						showExitDialog();
					}

				});
				// Size and unit id are set before loadAd, since an AdView needs both before it can
				// load.
				admobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
				admobBanner.setAdUnitId("YOUR_ADMOB_CLOSE_AD_UNIT_ID");
				AdRequest adRequest = new AdRequest.Builder().build();
				admobBanner.loadAd(adRequest);
			}
		} catch (Exception e) {
			Logger.exception(className, e);
			adBusy.set(false);
		}
	}


	/**
	 * Posts to the UI thread so it can be called from ad callbacks. The toast appears only when
	 * the spinner was actually showing and toastMessage is non-empty. The no-argument overload
	 * passes null, so it never shows a toast.
	 */
	public void hideAdProgressDialog(final String toastMessage) {
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != progressDialog && progressDialog.isShowing()) {
					progressDialog.dismiss();
					if (!StringUtils.isNullOrEmpty(toastMessage)) {
						Toast.makeText(fragment.getContext(), toastMessage, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Last start step. It has no finishing check and no start-popup setting check, and both dialog
	 * buttons only dismiss.
	 */
	protected void loadAdmobStartAd() {
		Log.d("admob", "Start/admob");
		admobBanner = new AdView(fragment.getContext());
		admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

			@Override
			public void onAdLoaded() {
				Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/admob");
				try {
					final Dialog dialog = new Dialog(fragment.getContext());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.layout_exit_dialog);
					dialog.setCancelable(false);
					dialog.show();
					RelativeLayout body = (RelativeLayout) dialog.findViewById(R.id.exit_ad_layout);
					body.addView(admobBanner);

					Button exitButton = (Button) dialog.findViewById(R.id.exit_button);
					Button dismissButton = (Button) dialog.findViewById(R.id.exit_dismiss_button);
					exitButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();

						}
					});
					dismissButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					admobBanner.setAdListener(null);
					// Marked only after the dialog is built.
					startAdShown.set(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}

			@Override
			public void onAdClosed() {
				// Code to be executed when when the user is about to
				// return
				// to the app after tapping on an ad.
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/admob/" + "(" + error + ")");
				// End of the start chain; a later showStartAd call starts again from MoPub.
				startAdShown.set(false);
			}

		});
		admobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
		admobBanner.setAdUnitId("YOUR_ADMOB_START_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		admobBanner.loadAd(adRequest);
	}

	/**
	 * Close loader reached from PopupMediationMopubBannerListener when the MoPub banner fails. It
	 * requests and displays a Criteo banner. onAdDisplayed puts the ad into the exit dialog, and
	 * onAdDisplayNoAd falls back to showExitDialog.
	 */
	protected void loadCriteoCloseAd() {
		Log.d("admob", "Close/criteo");
		if (adBusy.get()) {
			return;
		}

		try {
			if (!fragment.getActivity().isFinishing()) {
				adBusy.set(true);
				criteoBanner = new CriteoBannerAd(fragment.getContext());
				criteoBanner.OnCriteoAdInitialization(fragment.getContext(), 1394306, new com.criteo.a_2.b_2() {
					@Override
					public void onAdRequest(com.criteo.a_2.a_3 banner) {
					}

					@Override
					public void onAdRequestFiltered(com.criteo.a_2.a_3 banner) {
					}

					@Override
					public void onAdRequestFailed(com.criteo.a_2.a_3 banner) {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/criteo");
						// A failed request only clears adBusy; no exit dialog follows from this
						// callback.
						adBusy.set(false);
					}

					@Override
					public void onAdFetched(com.criteo.a_2.a_3 banner) {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/criteo");
					}

					@Override
					public void onAdDisplayNoAd(com.criteo.a_2.a_3 banner) {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/criteo no ads");
						criteoCancelled.set(false);
						// Cleared before showExitDialog, as on the other close failures.
						adBusy.set(false);
						showExitDialog();
					}

					@Override
					public void onAdDisplayed(com.criteo.a_2.a_3 banner) {
						Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/criteo ad");
						if (criteoCancelled.get()) {
							return;
						}
						try {
							final Dialog dialog = new Dialog(fragment.getContext());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.layout_exit_dialog);
							dialog.setCancelable(false);
							dialog.show();
							RelativeLayout body = (RelativeLayout) dialog.findViewById(R.id.exit_ad_layout);
							body.addView(criteoBanner);
							Button exitButton = (Button) dialog.findViewById(R.id.exit_button);
							exitButton.setText(R.string.app_exit);
							Button dismissButton = (Button) dialog.findViewById(R.id.exit_dismiss_button);
							exitButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									fragment.getPPActivity().exitApp();
								}
							});
							dismissButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									adBusy.set(false);
									dialog.dismiss();
								}
							});
							// Once the banner is in the dialog, the initialization call runs again
							// with null in place of the listener, matching the listener removal in
							// the other loaders.
							criteoBanner.OnCriteoAdInitialization(fragment.getContext(), 1394306, null);
						} catch (Exception e) {
							e.printStackTrace();
							adBusy.set(false);
						}
					}

					@Override
					public void onAdClicked(com.criteo.a_2.a_3 banner) {
					}

					@Override
					public void onAdClosed(com.criteo.a_2.a_3 banner) {
					}
				});
				criteoBanner.requestAd();
				// The dialog is built later, from the onAdDisplayed callback, not here.
				criteoBanner.displayAd();
				// Reset after the request calls, so a callback that runs inside requestAd or
				// displayAd still sees the earlier value.
				criteoCancelled.set(false);
			}
		} catch (Exception e) {
			Logger.exception(className, e);
			adBusy.set(false);
		}
	}

	/**
	 * Final fallback of every close chain: a plain confirm dialog with no ad. OK clears adBusy and
	 * exits the app; Cancel only clears adBusy.
	 */
	protected void showExitDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getContext());
		alertBuilder.setTitle(R.string.app_name);
		alertBuilder.setIcon(R.mipmap.ic_launcher);
		alertBuilder.setMessage(R.string.exit_message);
		alertBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				adBusy.set(false);
				fragment.getPPActivity().exitApp();
			}
		});
		alertBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				adBusy.set(false);
			}
		});
		AlertDialog alertDialog = alertBuilder.create();
		alertDialog.show();
	}

	/**
	 * Writes adBusy directly. true makes the four guarded close loaders return at once; false lets
	 * the next one run.
	 */
	public void setShowCloseAd(boolean showCloseAd) {
		this.adBusy.set(showCloseAd);
	}

	/**
	 * Non-cancelable overload.
	 */
	public void showAdProgressDialog(final int progressStyle, final int messageResId) {
		showAdProgressDialog(progressStyle, messageResId, false);
	}

	/**
	 * Public entry of the start chain. Once a start ad has been displayed, it does nothing.
	 */
	public void showStartAd() {
		if (!startAdShown.get()) {
			loadMopubStartAd();
		}
	}

	/**
	 * Requests the Cauly start ad prepared by createCaulyStartAD; nothing happens if that method
	 * has not run first.
	 */
	public void startCaulyOpen() {
		Log.d("admob", "Start/cauly");
		if (null != startCauly) {
			startCauly.request(fragment.getActivity());
		}
	}

	public void hideAdProgressDialog() {
		hideAdProgressDialog(null);
	}

	/**
	 * Runs on the UI thread and reuses progressDialog, updating its style, message and cancelable
	 * flag each time. It calls show() only when the dialog is not already visible, so repeated
	 * calls do not stack dialogs. It does nothing while progressDialog is null.
	 */
	public void showAdProgressDialog(final int progressStyle, final int messageResId, final boolean cancelable) {
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != progressDialog) {
					progressDialog.setProgressStyle(progressStyle);
					progressDialog.setMessage(fragment.getContext().getString(messageResId));
					progressDialog.setCancelable(cancelable);
					if (!progressDialog.isShowing()) {
						progressDialog.show();
					}
				}
			}
		});
	}
}
