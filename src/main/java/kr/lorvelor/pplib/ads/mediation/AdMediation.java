/*
 * Loads one ad into a LinearLayout container from one of several ad networks, or from the app's
 * own server, and keeps the loaded ad objects so they can follow the host activity's lifecycle.
 * Each create method inflates or builds the ad view and takes its credentials and listener from
 * abstract hooks that subclasses implement. Every listener factory receives the container, so the
 * subclass decides what to do with the container when a load finishes. The no-argument overloads
 * look the container up as the activity's native_wrapper view. refreshNativeAD starts a timer that
 * runs the subclass's runnable on the UI thread every minute; onPause cancels it and onResume does
 * not restart it.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;
import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.R;
import kr.lorvelor.pplib.ads.adapter.AdfitNativeRenderer;
import kr.lorvelor.pplib.ads.adapter.AdmobNativeRenderer;
import kr.lorvelor.pplib.ads.adapter.CaulyNativeRenderer;
import kr.lorvelor.pplib.ads.adapter.CriteoNativeRenderer;
import kr.lorvelor.pplib.ads.adapter.FacebookNativeRenderer;
import kr.lorvelor.pplib.ads.adapter.HuvleNativeRenderer;
import kr.lorvelor.pplib.ads.adapter.IGAWNativeRenderer;
import kr.lorvelor.pplib.ads.adapter.InmobiNativeRenderer;
import kr.lorvelor.pplib.model.PPNativeAd;
import kr.lorvelor.ppmain.common.PPUController;

import com.bumptech.glide.request.RequestOptions;

public abstract class AdMediation {
	protected static final String TAG = AdMediation.class.getName();
	
	/**
	 * Set by refreshNativeAD and cancelled and cleared in onPause, so after a pause a new refresh
	 * has to be started explicitly.
	 */
	protected TimerTask refreshTask = null;
	protected Timer refreshTimer = null;
	
	/**
	 * Ad objects held here are released in onDestroy and then nulled; the AdFit and AdMob views
	 * are also paused and resumed with the activity.
	 */
	private MoPubNative mopubNative = null;
	private BannerAdView adfitBannerView = null;
	private AdView admobView = null;
	private NativeAd facebookNativeAd = null;
	
	/**
	 * Host activity that supplies the container lookup, the inflater service, the UI thread and
	 * startActivity for every method below.
	 */
	protected final AdActivity activity;
	
	public AdMediation(AdActivity adActivity) {
    	activity = adActivity;
    }
	
	/**
	 * Static, so it touches no instance state: the view must contain MediaViews native_ad_icon and
	 * native_ad_media plus TextViews native_ad_title and native_ad_body, otherwise the casts or
	 * calls below fail.
	 */
	public static void inflateAd(final NativeAd nativeAd, final View adView) {
		MediaView nativeAdIcon = (MediaView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
	    	TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);

	    	// Every media callback is empty; the listener is attached without reacting to
	    	// playback.
	    	nativeAdMedia.setListener(new MediaViewListener() {
			@Override public void onVolumeChange(MediaView p1, float p2) {}
			@Override public void onPause(MediaView p1) {}
			@Override public void onPlay(MediaView p1) {}
			@Override public void onFullscreenForeground(MediaView p1) {}
			@Override public void onFullscreenBackground(MediaView p1) {}
			@Override public void onExitFullscreen(MediaView p1) {}
			@Override public void onEnterFullscreen(MediaView p1) {}

	            @Override public void onComplete(MediaView p1) {
	            	
			}
	        });
    	
	        // The title view shows the advertiser name and the body view shows the SDK's sponsored
	        // label, not an ad description.
	        nativeAdTitle.setText(nativeAd.getAdvertiserName());
	    	nativeAdBody.setText(nativeAd.getSponsoredTranslation());

	    	// Icon and media view are the clickable parts of the ad.
	    	List<View> clickableViews = new ArrayList<>();
	    	clickableViews.add(nativeAdIcon);
	    	clickableViews.add(nativeAdMedia);
	    	// The whole adView is registered, but only the icon and media views passed in the list
	    	// respond to clicks.
	    	nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
	    	NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
		NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
	    }
	
	/**
	 * Subclass hooks: each listener factory gets the same container the ad was placed in, so its
	 * callbacks can change that container once a load result arrives.
	 */
	protected abstract AdListener createAdfitListener(final LinearLayout native_wrapper);
	protected abstract String getAdfitClientId();
	protected abstract com.google.android.gms.ads.AdListener createAdmobListener(final LinearLayout native_wrapper);
	protected abstract String getAdmobAdUnitId();
	protected abstract CaulyNativeAdViewListener createCaulyListener(final LinearLayout native_wrapper);
	
	protected abstract String getCaulyAppCode();
	/**
	 * Called on every refresh tick, so a new runnable can be returned each minute; it is always
	 * run on the UI thread.
	 */
	protected abstract Runnable getRunnable(final LinearLayout native_wrapper);
	protected abstract MoPubNative.MoPubNativeNetworkListener getMoPubNativeListener(final LinearLayout native_wrapper);
	protected abstract String getMopubAdUnitId();
	
	/**
	 * Each ad object is destroyed and nulled, so a second call does nothing and a later create
	 * method builds a fresh object.
	 */
	public void onDestroy() {
		if (adfitBannerView != null) {
			adfitBannerView.destroy();
			adfitBannerView = null;
		}

		if (mopubNative != null) {
			mopubNative.destroy();
			mopubNative = null;
		}
		if (admobView != null) {
			admobView.destroy();
			admobView = null;
		}
		
		if (facebookNativeAd != null) {
			facebookNativeAd.destroy();
			facebookNativeAd = null;
		}
	}
	
	/**
	 * Cancelling both the timer and the task stops all future refresh ticks; nulling them lets
	 * refreshNativeAD create new ones.
	 */
	public void onPause() {
		if (adfitBannerView != null) {
			adfitBannerView.pause();
		}
		if (admobView != null) {
			admobView.pause();
		}
		
		if (facebookNativeAd != null) {
			facebookNativeAd.destroy();
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}
	
	/**
	 * Only the banner views resume here; the refresh timer stays stopped until refreshNativeAD is
	 * called again.
	 */
	public void onResume() {
		if (adfitBannerView != null) {
			adfitBannerView.resume();
		}
		if (admobView != null) {
			admobView.resume();
		}
	}
	
	/**
	 * The no-argument overloads assume the activity layout holds a LinearLayout with id
	 * native_wrapper.
	 */
	public void createAdfitNativeAD() {	
		createAdfitNativeAD((LinearLayout) activity.findViewById(R.id.native_wrapper));
	}
	
	public void createAdfitNativeAD(final LinearLayout native_wrapper) {	
		// The whole load is wrapped, so any failure, including a missing container, is only
		// printed and the container may be left empty.
		try {
			Log.d("admob", "adf");
			// Clears the previous ad so only one ad occupies the container at a time.
			native_wrapper.removeAllViews();
			LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			RelativeLayout mMainView = (RelativeLayout) mInflater.inflate(R.layout.ad_layout, null);
			// The inflated ad_layout root is emptied so the banner view becomes its only child.
			mMainView.removeAllViews();
			adfitBannerView = new BannerAdView(activity);
			mMainView.addView(adfitBannerView);
			String clientId = getAdfitClientId();
			adfitBannerView.setClientId(clientId);
			adfitBannerView.setAdListener(createAdfitListener(native_wrapper));
			// The load starts before the view is attached; the result arrives through the subclass
			// listener.
			adfitBannerView.loadAd();
			native_wrapper.addView(mMainView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void createAdmobNativeAD() {
		createAdmobNativeAD((LinearLayout) activity.findViewById(R.id.native_wrapper));
	}
	/**
	 * Unlike the AdFit path there is no try block, so exceptions reach the caller.
	 */
	public void createAdmobNativeAD(final LinearLayout native_wrapper) {
		Log.d("admob", "adm");
		native_wrapper.removeAllViews();
		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		RelativeLayout mMainView = (RelativeLayout) mInflater.inflate(R.layout.ad_layout, null);
		mMainView.removeAllViews();
		admobView = new AdView(activity);
		mMainView.addView(admobView);
		admobView.setAdListener(createAdmobListener(native_wrapper));
		// Ad size and unit ID are both set before loadAd, which the Mobile Ads SDK requires.
		admobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		String adUnitId = getAdmobAdUnitId();
		admobView.setAdUnitId(adUnitId);
		AdRequest adRequest = new AdRequest.Builder().build();
		admobView.loadAd(adRequest);
		native_wrapper.addView(mMainView);
	}
	
	public void createCaulyNativeAD() {
		createCaulyNativeAD((LinearLayout) activity.findViewById(R.id.native_wrapper));
	}
	
	/**
	 * The Cauly view is not added to the container here; only the listener receives the container,
	 * so attaching the loaded view is left to that listener.
	 */
	public void createCaulyNativeAD(final LinearLayout native_wrapper) {
		// Maps the native_ad_detail2 layout's views to Cauly's fields, with the subtitle shown in
		// the call-to-action view and the sponsor label visible.
		CaulyAdInfo cauly_info_bottom = new CaulyNativeAdInfoBuilder(getCaulyAppCode())
				.layoutID(R.layout.native_ad_detail2)
				.iconImageID(R.id.native_ad_icon)
				.titleID(R.id.native_ad_title)
				.subtitleID(R.id.native_ad_call_to_action)
				.mainImageID(R.id.native_ad_main_image)
				.sponsorVisible(true)
				.build();

        CaulyNativeAdView mFrameLayout = new CaulyNativeAdView(activity);
        mFrameLayout.setAdInfo(cauly_info_bottom);
        mFrameLayout.setAdViewListener(createCaulyListener(native_wrapper));
        mFrameLayout.request();
	}

	public void createMopubNativeAD() {
    	createMopubNativeAD((LinearLayout) activity.findViewById(R.id.native_wrapper));
    }
	
    public void createMopubNativeAD(final LinearLayout native_wrapper) {
    	MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener = getMoPubNativeListener(native_wrapper);
    	String adUnitId = getMopubAdUnitId();
    	mopubNative = new MoPubNative(activity, adUnitId, moPubNativeNetworkListener);
        // Binds the nativead_mopub2 layout's views for static MoPub ads.
        ViewBinder moPubViewBinder = new ViewBinder.Builder(R.layout.nativead_mopub2)
        	.mainImageId(R.id.native_main_image)
            .iconImageId(R.id.native_icon_image)
            .titleId(R.id.native_ad_title)
            .textId(R.id.native_text)
            .privacyInformationIconImageId(R.id.native_privacy_image)
            .build();
        MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(moPubViewBinder);
        FacebookNativeRenderer facebookNativeRenderer = new FacebookNativeRenderer();
        AdfitNativeRenderer adfitNativeRenderer = new AdfitNativeRenderer();
        CaulyNativeRenderer caulyNativeRenderer = new CaulyNativeRenderer();
        InmobiNativeRenderer inmobiNativeRenderer = new InmobiNativeRenderer();
        CriteoNativeRenderer criteoNativeRenderer = new CriteoNativeRenderer();
        IGAWNativeRenderer igawNativeRenderer = new IGAWNativeRenderer();
        AdmobNativeRenderer admobNativeRenderer = new AdmobNativeRenderer();
        HuvleNativeRenderer huvleNativeRenderer = new HuvleNativeRenderer();

        // MoPub picks a registered renderer that supports the type of ad it returns, so each
        // mediated network's native ad needs its renderer registered before the request.
        mopubNative.registerAdRenderer(moPubRenderer);
        mopubNative.registerAdRenderer(adfitNativeRenderer);
        mopubNative.registerAdRenderer(admobNativeRenderer);
        mopubNative.registerAdRenderer(caulyNativeRenderer);
        mopubNative.registerAdRenderer(facebookNativeRenderer);
        mopubNative.registerAdRenderer(huvleNativeRenderer);
        mopubNative.registerAdRenderer(inmobiNativeRenderer);
        mopubNative.registerAdRenderer(criteoNativeRenderer);
        mopubNative.registerAdRenderer(igawNativeRenderer);

        // Sent only after all renderers are registered; the outcome comes back through the
        // listener from getMoPubNativeListener.
        mopubNative.makeRequest();
    }

    public void refreshNativeAD() {
        final LinearLayout native_wrapper = (LinearLayout) activity.findViewById(R.id.native_wrapper);
        // Timer tasks run on a background thread, so each tick posts the subclass runnable to the
        // UI thread instead of touching views directly.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                
                activity.runOnUiThread(AdMediation.this.getRunnable(native_wrapper));
            }
        };
        refreshTimer = new Timer();
        // First tick after 10 ms, then every 60000 ms; for example, ticks fall at about 0.01 s,
        // 60.01 s and 120.01 s.
        refreshTimer.schedule(refreshTask, 10L, 60000L);
    }

    /**
     * Same schedule as the overload above, but for a caller-supplied container.
     */
    public void refreshNativeAD(final LinearLayout native_wrapper) {
    	refreshTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(AdMediation.this.getRunnable(native_wrapper));
            }
        };
        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTask, 10L, 60000L);
    }

    /**
     * Fetches an ad from the app's own server, parses it into PPNativeAd and shows it in the
     * banner_native_ad layout.
     */
    public void createOwnNativeAd() {
    	Log.d("native", "o");
		BoardApiClient postHelper = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String statusCode = result.getStatusCode();

				// Only status "200" sets the flag; "404" and any other status leave it false, so
				// nothing is shown.
				boolean isQueryOk = false;
				if ("200".equals(statusCode)) {
					isQueryOk = true;
				} else if ("404".equals(statusCode)) {
					isQueryOk = false;
				}
				if (isQueryOk) {
					// Only request name 3009 is handled; replies for any other request name are
					// ignored.
					switch (requestName) {
						case 3009: {
							try {
								// A parse failure jumps to the catch below and is logged; a JSON
								// null body gives null, which the check inside the runnable skips.
								final PPNativeAd nativeAd = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPNativeAd.class);
								// Every view change for the own ad is posted to the UI thread.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (nativeAd != null) {
											LinearLayout native_wrapper = (LinearLayout) activity.findViewById(R.id.native_wrapper);
											native_wrapper.removeAllViews();
											LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
											RelativeLayout mMainView = (RelativeLayout) mInflater.inflate(R.layout.banner_native_ad, null);
											ImageView image = (ImageView) mMainView.findViewById(R.id.image);
											TextView title = (TextView) mMainView.findViewById(R.id.title);
											TextView desc = (TextView) mMainView.findViewById(R.id.desc);

											// The app icon serves as both placeholder and error
											// image, so a slow, missing or failing main image
											// still shows the icon.
											Glide.with(activity)
													.load(nativeAd.main)
													.apply(RequestOptions.placeholderOf(R.drawable.ic_app_icon))
													.apply(RequestOptions.errorOf(R.drawable.ic_app_icon))
													.into(image);
											title.setText(nativeAd.title);
											desc.setText(nativeAd.desc);
											mMainView.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// An empty or null target makes the click do
													// nothing; "keyboard" in any letter case calls
													// initKeyboard; any other target is opened as a URI
													// with ACTION_VIEW.
													if (!StringUtils.isNullOrEmpty(nativeAd.target)) {
														if (nativeAd.target.equalsIgnoreCase("keyboard")) {
															activity.initKeyboard();
														} else {
															Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(nativeAd.target));
															try {
																activity.startActivity(intent);
															} catch (ActivityNotFoundException e) {
																Log.w(TAG, e);
															}
														}
													}
												}
											});
											native_wrapper.addView(mMainView);
										}
									}
								});
							} catch (Exception ex) {
								// Logging is wrapped again so an exception thrown while logging
								// does not escape the callback.
								try {
									Logger.exception(TAG, ex);
								} catch (Exception ignored) {
								}
							}
						}
						break;
					}
				}
			}

			@Override
			public void onError(Exception ex) {
				Logger.exception(TAG, ex);
			}
		}, false);
		// Starts the request; the reply is handled by the listener's onComplete or onError above.
		postHelper.getNativeAds(PPUController.getInstance().getServer("https://{api_server}/api/lol/lolhelper/ownnative"));
	}

}
