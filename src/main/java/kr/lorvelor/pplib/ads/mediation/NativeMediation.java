/*
 * Fills the fragment's native_wrapper layout with an ad, starting with a MoPub native request and
 * falling back through other networks. A MoPub native load is rendered through the registered
 * renderers; a MoPub failure creates an AdFit banner, an AdFit failure creates an AdMob medium
 * rectangle, and an AdMob failure is only logged. refreshNativeAD repeats the MoPub request every
 * minute by posting getRunnable to the UI thread from a Timer, and onPause cancels that timer.
 * Cauly natives and the server-provided house ad are separate entry points that write into the
 * same wrapper. Ad objects are kept in fields so onPause, onResume and onDestroy can reach them.
 */
package kr.lorvelor.pplib.ads.mediation;

import kr.lorvelor.pplib.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;
import com.fsn.cauly.CaulyNativeAdView;
import com.fsn.cauly.CaulyNativeAdViewListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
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

public class NativeMediation {

    private static final String LOG_TAG = NativeMediation.class.getName();

    /**
     * Source of the activity, context and views; each method and callback calls getActivity or
     * getContext, so the fragment has to be attached when they run.
     */
    private final Fragment fragment;
    /**
     * Periodic task and its timer, created by refreshNativeAD and cancelled and cleared in
     * onPause.
     */
    protected TimerTask refreshTask = null;
    protected Timer refreshTimer = null;

    private MoPubNative mopubNative = null;
    private BannerAdView adfitView = null;
    private AdView admobView = null;
    private com.facebook.ads.NativeAd facebookNative = null;

    public NativeMediation(Fragment f) {

        fragment = f;
    }

    /**
     * Fills a layout holding native_ad_icon, native_ad_title, native_ad_media and native_ad_body
     * from a Facebook native ad, then registers the whole view, with media and icon, for
     * interaction.
     */
    public static void inflateAd(com.facebook.ads.NativeAd nativeAd,
                                 View view) {
        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = view
                .findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view
                .findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = view
                .findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = view
                .findViewById(R.id.native_ad_body);

        // Every media callback is empty, so playback events cause no action here.
        nativeAdMedia.setListener(new com.facebook.ads.MediaViewListener() {
            @Override
            public void onVolumeChange(com.facebook.ads.MediaView mediaView,
                                       float volume) {

            }

            @Override
            public void onPause(com.facebook.ads.MediaView mediaView) {

            }

            @Override
            public void onPlay(com.facebook.ads.MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(com.facebook.ads.MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(com.facebook.ads.MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(com.facebook.ads.MediaView mediaView) {

            }

            @Override
            public void onEnterFullscreen(com.facebook.ads.MediaView mediaView) {

            }

            @Override
            public void onComplete(com.facebook.ads.MediaView mediaView) {

            }
        });
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // The body view receives the sponsored translation string, not the advertiser name.
        nativeAdSocialContext.setText(nativeAd.getSponsoredTranslation());

        // Icon and media are the clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);

        nativeAd.registerViewForInteraction(view, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tags mark the icon and title views as ad components for the Facebook SDK.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
    }

    /**
     * The no-argument variants look up native_wrapper in the fragment's activity and pass it to
     * the overloads below.
     */
    public void createAdfitNativeAD() {

        final LinearLayout adLay = fragment.getActivity().findViewById(R.id.native_wrapper);
        createAdfitNativeAD(adLay);
    }

    public void createAdmobNativeAD() {

        final LinearLayout adLay = fragment.getActivity().findViewById(R.id.native_wrapper);
        createAdmobNativeAD(adLay);
    }

    public void createCaulyNativeAD() {

        final LinearLayout insideLay = fragment.getActivity().findViewById(R.id.native_wrapper);
        createCaulyNativeAD(insideLay);
    }

    /**
     * Builds a new MoPubNative for the wrapper on each call and sends one request; its listener
     * either renders the ad or starts the AdFit fallback.
     */
    public void createMopubNativeAD() {

        final LinearLayout insideLay = fragment.getActivity().findViewById(R.id.native_wrapper);
        final MoPubNative.MoPubNativeNetworkListener l = getMoPubNativeListener(insideLay);
        final String mopubUnitId = getMopubAdUnitId();

        mopubNative = new MoPubNative(fragment.getContext(),
                mopubUnitId, l);

        // Binds the static MoPub layout nativead_mopub2 to its image, icon, title, text and
        // privacy view ids.
        final ViewBinder v = new ViewBinder.Builder(R.layout.nativead_mopub2)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_text)

                .privacyInformationIconImageId(R.id.native_privacy_image)
                .build();

        final MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(v);
        final FacebookNativeRenderer fr = new FacebookNativeRenderer();
        final AdfitNativeRenderer ar = new AdfitNativeRenderer();
        final CaulyNativeRenderer cr = new CaulyNativeRenderer();
        final InmobiNativeRenderer ir = new InmobiNativeRenderer();
        final CriteoNativeRenderer cor = new CriteoNativeRenderer();
        final IGAWNativeRenderer ir2 = new IGAWNativeRenderer();
        final AdmobNativeRenderer amr = new AdmobNativeRenderer();
        final HuvleNativeRenderer hr = new HuvleNativeRenderer();

        // The static renderer and one renderer per adapter are registered, so an ad returned
        // through any of these adapters has a renderer to draw it.
        mopubNative.registerAdRenderer(renderer);
        mopubNative.registerAdRenderer(ar);
        mopubNative.registerAdRenderer(amr);
        mopubNative.registerAdRenderer(cr);
        mopubNative.registerAdRenderer(fr);
        mopubNative.registerAdRenderer(hr);
        mopubNative.registerAdRenderer(ir);
        mopubNative.registerAdRenderer(cor);
        mopubNative.registerAdRenderer(ir2);

        mopubNative.makeRequest();
    }

    /**
     * Requests a house ad from the board API; on success it inflates banner_native_ad into
     * native_wrapper with image, title and description, and a tap opens the ad's target URI.
     */
    public void createOwnNativeAd() {

        Log.d("native", "o");

        ResultListener io = new ResultListener() {

            @Override
            public void onComplete(ResponseResult result) {
                int requestName = result.getRequestName();
                String statusCode = result.getStatusCode();

                // Only a response with status "200" and request name 3009 is parsed; any other
                // result leaves the wrapper unchanged.
                if ("200".equals(statusCode)) {
                    if (requestName == 3009) {
                        try {
                            final PPNativeAd nativeAd = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPNativeAd.class);
                            // View changes are posted to the UI thread through runOnUiThread.
                            fragment.getActivity().runOnUiThread(new Runnable() {

                                public void run() {
                                    if (nativeAd != null) {

                                        final LinearLayout adLay = fragment.getActivity().findViewById(R.id.native_wrapper);
                                        adLay.removeAllViews();

                                        LayoutInflater factory = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        final RelativeLayout nativeLay = (RelativeLayout) factory.inflate(R.layout.banner_native_ad, null);
                                        final ImageView ad_bg = nativeLay.findViewById(R.id.image);
                                        final TextView descTv = nativeLay.findViewById(R.id.desc);
                                        final TextView name = nativeLay.findViewById(R.id.title);

                                        // Glide loads the main image, showing the app icon while
                                        // loading and on error.
                                        Glide.with(fragment.getContext())
                                                .load(nativeAd.main)
                                                .apply(RequestOptions.placeholderOf(R.drawable.ic_app_icon))
                                                .apply(RequestOptions.errorOf(R.drawable.ic_app_icon))
                                                .into(ad_bg);

                                        name.setText(nativeAd.title);
                                        descTv.setText(nativeAd.desc);
                                        nativeLay.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {

                                                // A null or empty target makes the tap do nothing; a
                                                // URI with no activity to handle it is logged
                                                // instead of thrown.
                                                if (!StringUtils.isNullOrEmpty(nativeAd.target)) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW)
                                                            .setData(Uri.parse(nativeAd.target));
                                                    try {
                                                        fragment.getActivity().startActivity(intent);
                                                    } catch (ActivityNotFoundException e) {
                                                        Log.w(LOG_TAG, e);
                                                    }
                                                }
                                            }
                                        });

                                        adLay.addView(nativeLay);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // The logging call is itself wrapped, so a failure there is swallowed
                            // too.
                            try {
                                Logger.exception(LOG_TAG, e);
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
                else if ("404".equals(statusCode)) {
                }
            }


            @Override
            public void onError(Exception e) {

                Logger.exception(LOG_TAG, e);
            }
        };

        BoardApiClient boardApi = new BoardApiClient(null, io, false);
        boardApi.getNativeAds(PPUController.getInstance().getServer("https://{api_server}/api/lol/lolhelper/ownnative"));
    }

// adfit listener

    protected AdListener createAdfitListener(final LinearLayout insideLay) {

        // On failure the same wrapper is handed to the AdMob fallback; loads and clicks are only
        // logged.
        return new AdListener() {
            @Override
            public void onAdLoaded() {

                Log.d("admob", "adf loaded");
            }

            @Override
            public void onAdFailed(int i) {
                Log.d("admob", "adf fail : " + i);
                createAdmobNativeAD(insideLay);
            }

            @Override
            public void onAdClicked() {
                Log.d("admob", "c");
            }
        };
    }

// admob listener

    protected com.google.android.gms.ads.AdListener createAdmobListener(final LinearLayout insideLay) {
        // End of the fallback chain: a failure is only logged and the slot keeps the empty AdMob
        // container.
        return new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {

                Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/adm/(" + error + ")");
            }

            @Override
            public void onAdLoaded() {
                Log.d("admob", "adm loaded");
            }

            @Override
            public void onAdOpened() {

            }
        };
    }

    /**
     * On load the wrapper's contents are replaced by the rendered ad; on failure the AdFit
     * fallback starts in the same wrapper.
     */
    public MoPubNative.MoPubNativeNetworkListener getMoPubNativeListener(final LinearLayout insideLay) {
        return new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {

                Log.d("admob", "mo fail : (" + nativeErrorCode.getIntCode() + ") " + nativeErrorCode.name());
                createAdfitNativeAD(insideLay);
            }

            @Override
            public void onNativeLoad(final com.mopub.nativeads.NativeAd nativeAd) {

                if (insideLay != null) {
                    insideLay.removeAllViews();
                    // createAdView inflates through the renderer matching the ad, renderAdView
                    // fills it, and prepare sets up impression and click tracking before the view
                    // is added.
                    View nadView = nativeAd.createAdView(fragment.getContext(), insideLay);
                    nativeAd.renderAdView(nadView);
                    nativeAd.prepare(nadView);
                    insideLay.addView(nadView);
                }
            }
        };

    }

    /**
     * Runnable for each timer tick; it starts a MoPub request that looks up the activity's views,
     * so it is posted to the UI thread.
     */
    public Runnable getRunnable() {
        return new Runnable() {

            @Override
            public void run() {

                createMopubNativeAD();

                Log.d("timer", "checked");
            }
        };
    }

    protected CaulyNativeAdViewListener createCaulyListener(final LinearLayout insideLay) {
        // A received ad replaces the wrapper's contents; a failure only logs the message and tries
        // no other network.
        return new CaulyNativeAdViewListener() {
            @Override
            public void onReceiveNativeAd(CaulyNativeAdView view, boolean isChargeableAd) {

                insideLay.removeAllViews();
                view.attachToView(insideLay);
            }

            @Override
            public void onFailedToReceiveNativeAd(CaulyNativeAdView view, int errorCode, String errorMsg) {

                Logger.d(LOG_TAG, errorMsg);
            }
        };
    }

    /**
     * Destroys and clears each held ad object; the refresh timer is cancelled in onPause, not
     * here.
     */
    public void onDestroy() {

        if (adfitView != null) {
            adfitView.destroy();
            adfitView = null;
        }

        if (mopubNative != null) {
            mopubNative.destroy();
            mopubNative = null;
        }

        if (admobView != null) {
            admobView.destroy();
            admobView = null;
        }

        if (facebookNative != null) {
            facebookNative.destroy();
            facebookNative = null;
        }
    }

    public void onPause() {

        if (adfitView != null) adfitView.pause();
        if (admobView != null) admobView.pause();
        if (facebookNative != null) facebookNative.destroy();
        // Cancelling stops further ticks; onResume does not restart them, so refreshNativeAD must
        // be called again.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    public void onResume() {

        if (adfitView != null) adfitView.resume();
        if (admobView != null) admobView.resume();
    }

    /**
     * Schedules getRunnable 10 ms from now and then every 60000 ms.
     */
    public void refreshNativeAD() {

        refreshTask = new TimerTask() {

            @Override
            public void run() {

                // TimerTask runs on the Timer's background thread, so the view work is handed to
                // the UI thread.
                fragment.getActivity().runOnUiThread(getRunnable());
            }
        };

        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTask, 10, 60000); // 1분당 한번씩 리플레시
    }

    /**
     * Clears the wrapper, inflates ad_layout without a parent, empties it, adds a new AdFit banner
     * and attaches the result; any exception is printed and the wrapper stays as it was left.
     */
    public void createAdfitNativeAD(final LinearLayout insideLay) {

        try {
            Log.d("admob", "adf");

            insideLay.removeAllViews();
            LayoutInflater factory = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RelativeLayout nativeLay = (RelativeLayout) factory.inflate(R.layout.ad_layout, null);
            nativeLay.removeAllViews();

            adfitView = new BannerAdView(fragment.getContext());
            nativeLay.addView(adfitView);
            final String clientId = getAdfitClientId();
            adfitView.setClientId(clientId);
            adfitView.setAdListener(createAdfitListener(insideLay));
            adfitView.loadAd();

            insideLay.addView(nativeLay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout steps as the AdFit path, with a 300x250 AdMob medium rectangle; exceptions here
     * propagate to the caller.
     */
    public void createAdmobNativeAD(final LinearLayout insideLay) {

        Log.d("admob", "adm");

        insideLay.removeAllViews();
        LayoutInflater factory = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RelativeLayout nativeLay = (RelativeLayout) factory.inflate(R.layout.ad_layout, null);
        nativeLay.removeAllViews();

        admobView = new AdView(fragment.getContext());
        nativeLay.addView(admobView);
        admobView.setAdListener(createAdmobListener(insideLay));
        admobView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        final String unitId = getAdmobUnitId();
        admobView.setAdUnitId(unitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobView.loadAd(adRequest);

        insideLay.addView(nativeLay);
    }

    /**
     * Maps Cauly's native fields onto the native_ad_detail2 view ids, with the sponsor mark
     * visible, and sends the request; the wrapper changes only when the listener receives an ad.
     */
    public void createCaulyNativeAD(final LinearLayout insideLay) {
        final String appcode = getCaulyAppCode();
        final CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(appcode)
                .layoutID(R.layout.native_ad_detail2)
                .iconImageID(R.id.native_ad_icon)
                .titleID(R.id.native_ad_title)
                .subtitleID(R.id.native_ad_call_to_action)
                .mainImageID(R.id.native_ad_main_image)
                .sponsorVisible(true)
                .build();

        final CaulyNativeAdView nativeAdView = new CaulyNativeAdView(fragment.getContext());
        nativeAdView.setAdInfo(adInfo);
        nativeAdView.setAdViewListener(createCaulyListener(insideLay));
        nativeAdView.request();
    }

    /**
     * Id getters are protected, so a subclass can supply its own values; each one is read just
     * before its network's request is built.
     */
    protected String getAdfitClientId() {

        return "YOUR_ADFIT_NATIVE_CLIENT_ID";
    }

    protected String getAdmobUnitId() {

        return "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    }

    protected String getCaulyAppCode() {

        return "YOUR_CAULY_APP_CODE";
    }

    protected String getMopubAdUnitId() {

        return "YOUR_MOPUB_NATIVE_AD_UNIT_ID";
    }
}
