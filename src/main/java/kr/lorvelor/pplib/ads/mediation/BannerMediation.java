/*
 * Shows one bottom-centred banner in the activity's ppAdContent layout, requesting a MoPub banner
 * first and falling back along a chain when it fails. A MoPub failure calls tryBackfill, which
 * requests an AdFit banner; an AdFit failure requests an AdMob adaptive banner, and whichever
 * backfill view loads replaces everything in the container. reloadAds limits unforced MoPub
 * requests to one per ADS_REFRESH_TIME, using lastLoadTime and the mopubLoading flag, which the
 * MoPub listener clears on load or failure. The host activity forwards its pause, resume, stop and
 * destroy events here, and calls initAdsAfterMopubCheck to create and attach the banner; reloadAds
 * also creates it when none exists.
 */
package kr.lorvelor.pplib.ads.mediation;

import kr.lorvelor.pplib.R;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.common.MoPub;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.concurrent.atomic.AtomicBoolean;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;

public class BannerMediation {

    /**
     * Minimum gap in milliseconds between unforced MoPub requests: 1000 * 30 = 30000 ms, so an
     * unforced call 20 s after the last load does nothing.
     */
    public static final int ADS_REFRESH_TIME = 1000 * 30;

    private static final String LOG_TAG = "kr.lorvelor.pplib.ads.mediation.a";
    private final Activity activity;
    private MoPubView mopubView = null;
    protected RelativeLayout container = null;
    public String sBannerAdapterName = "";
    /**
     * Set when a MoPub request is sent and cleared by the listener on load or failure; unforced
     * reloads are skipped while it is true.
     */
    private AtomicBoolean mopubLoading = new AtomicBoolean(false);
    /**
     * Wall-clock time of the last MoPub request sent; starting at 0 lets the first unforced reload
     * pass the interval check.
     */
    private long lastLoadTime = 0;

    private BannerAdView adfitView = null;
    private AdView admobView = null;

    private com.welrilio.huvleadlib.BannerAdView huvleView = null;
    private com.facebook.ads.AdView facebookView = null;

    public BannerMediation(Activity activity1) {
        activity = activity1;
    }

    /**
     * Attaches the MoPub view to the ppAdContent layout, bottom-centred, and does nothing when the
     * activity has no such layout; mopubView must already exist, so createMopubBanner runs first.
     */
    private void addBannerToContainer() {

        container = this.activity.findViewById(R.id.ppAdContent);
        if (container == null) return;

        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        container.addView(mopubView);

        // getAdView detaches mopubView from the container it was just added to and returns it, so
        // this adds the same view back rather than a second one.
        final MoPubView v2 = getAdView();
        if (v2 != null) {
            container.addView(v2);
        }
    }

    /**
     * First backfill step: on load the AdFit view replaces the container's contents, MoPub view
     * included; on failure the chain moves on to AdMob.
     */
    private void loadAdfitBanner() {

        Log.d("admob", "banner backfill / adfit");
        try {
            adfitView = new BannerAdView(activity);
            adfitView.setClientId("YOUR_ADFIT_BANNER_CLIENT_ID");
            adfitView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    final String log = "banner backfill / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ adfit";
                    Log.d("admob", log);

                    // The container is read again from the activity and cleared so the AdFit view
                    // is its only child; if the layout is absent the ad is not shown.
                    container = activity.findViewById(R.id.ppAdContent);
                    if (container != null) {
                        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                        container.removeAllViews();
                        container.addView(adfitView);
                    }
                }

                @Override
                public void onAdFailed(int i) {

                    Log.d("admob", "banner backfill / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ adfit / (" + i + ")");
                    // Last backfill step; an AdMob failure is only logged, so nothing more is
                    // tried until the next reload.
                    loadAdmobBanner("YOUR_ADMOB_BANNER_AD_UNIT_ID");
                }

                @Override
                public void onAdClicked() {

                    Log.d("admob", "banner backfill / adfc");
                }
            });

            adfitView.loadAd();
        } catch (Exception e) {
            Logger.exception(LOG_TAG, e);
        }
    }

    /**
     * Requests an anchored adaptive AdMob banner for unitId, sized by getAdSize; a successful load
     * replaces the container contents the same way as the AdFit path.
     */
    private void loadAdmobBanner(String unitId) {

        Log.d("admob", "banner backfill / admob");
        try {
            admobView = new AdView(activity);
            admobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {

                    final String log = "banner backfill / " + MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/ admob";
                    Log.d("admob", log);

                    container = activity.findViewById(R.id.ppAdContent);
                    if (container != null) {
                        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                        container.removeAllViews();
                        container.addView(admobView);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    final String log = "banner backfill / " + MoPubLog.AdapterLogEvent.LOAD_FAILED + "/ admob / (" +
                            loadAdError + ")";
                    Log.d("admob", log);
                }

                @Override
                public void onAdOpened() {

                    Log.d("admob", "banner backfill / admobo");
                }

                @Override
                public void onAdClosed() {

                    Log.d("admob", "banner backfill / admobc");
                }
            });

            // Size and unit id are set before loadAd, and the request is built with no extra
            // options.
            admobView.setAdSize(getAdSize());
            admobView.setAdUnitId(unitId);
            AdRequest adRequest = new AdRequest.Builder().build();

            admobView.loadAd(adRequest);
        } catch (Exception e) {
            Logger.exception(LOG_TAG, e);
        }
    }

    private void tryBackfill() {

        loadAdfitBanner();
    }

    /**
     * Creates the MoPub view and its listener, then sends the first request through
     * reloadAds(true), which skips the throttle; the view is attached afterwards by
     * addBannerToContainer.
     */
    private void createMopubBanner() {

        mopubView = new MoPubView(activity);
        final String adUnitId = "YOUR_MOPUB_BANNER_AD_UNIT_ID";
        mopubView.setAdUnitId(adUnitId);
        mopubView.setBannerAdListener(new MoPubView.BannerAdListener() {

            @Override
            public void onBannerLoaded(MoPubView banner) {

                // The null check ignores a load callback once destroyAds has cleared the field.
                if (mopubView != null) {
                    Log.d("admob", "mob banner success");
                    mopubLoading.set(false);
                    mopubView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                Log.d("admob", "mob error code : " + errorCode);
                // Clearing the flag before backfilling lets the next unforced reload ask MoPub
                // again.
                mopubLoading.set(false);
                tryBackfill();
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                Log.d("admob", "c");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                Log.d("admob", "exp");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                Log.d("admob", "coll");
            }
        });

        reloadAds(true);
    }

    /**
     * Detaches and destroys the MoPub banner and resets the loading flag; backfill views are
     * released only in onDestroy, and a later reloadAds builds a new MoPub banner because
     * mopubView is null.
     */
    public void destroyAds() {

        if (mopubView != null) {
            ViewParent v = mopubView.getParent();

            if (v != null && v instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) v;
                vp.removeView(mopubView);
            }

            // The listener is cleared before destroy so no further callbacks reach this object.
            mopubView.setBannerAdListener(null);
            mopubView.destroy();
            mopubView = null;
            mopubLoading.set(false);
            Log.w("admob", "des");
        }
    }

    /**
     * Converts the screen width from pixels to dp for an anchored adaptive size: 1080 px at
     * density 2.625 gives 411.4, truncated to 411 dp.
     */
    public AdSize getAdSize() {

        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        final float widthPixels = outMetrics.widthPixels;
        final float density = outMetrics.density;

        final int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Returns mopubView detached from any parent so the caller can place it in another layout;
     * returns null when no banner exists.
     */
    public MoPubView getAdView() {

        if (mopubView != null) {
            ViewParent v = mopubView.getParent();

            if (v != null && v instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) v;
                vp.removeView(mopubView);
            }

            return mopubView;
        }

        return null;
    }

    /**
     * Creating the banner already starts a forced request, so attaching it is the only step left.
     */
    public void initAdsAfterMopubCheck() {

        createMopubBanner();
        addBannerToContainer();
        Log.d("admob", "mc");
    }

    /**
     * Destroys and clears each backfill view; the MoPub view is left to destroyAds.
     */
    public void onDestroy() {

        if (adfitView != null) {
            adfitView.destroy();
            adfitView = null;
        }

        if (admobView != null) {
            admobView.destroy();
            admobView = null;
        }

        if (facebookView != null) {
            facebookView.destroy();
            facebookView = null;
        }

        if (huvleView != null) {
            huvleView.destroy();
            huvleView = null;
        }
    }

    public void onPause() {

        // Exceptions are printed and swallowed so the host's lifecycle call always returns
        // normally.
        try {
            if (adfitView != null) adfitView.pause();
            if (admobView != null) admobView.pause();

            MoPub.onPause(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onResume() {

        try {
            // Runs first, so returning after more than ADS_REFRESH_TIME sends a new MoPub request
            // before the views resume.
            reloadAds();

            if (adfitView != null) adfitView.resume();
            if (admobView != null) admobView.resume();

            MoPub.onResume(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onStop() {

        MoPub.onStop(activity);
    }

    /**
     * Forces the reload when sBannerAdapterName contains "Mobon"; otherwise the throttle applies,
     * as it does with the default empty name.
     */
    public void reloadAds() {

        if (!StringUtils.isNullOrEmpty(sBannerAdapterName) && sBannerAdapterName.contains("Mobon")) {
            reloadAds(true);
        } else {
            reloadAds(false);
        }
    }

    /**
     * Detaches the MoPub view without destroying it, so it can be attached again through
     * getAdView.
     */
    public void removeAds() {

        if (mopubView != null) {
            ViewParent v = mopubView.getParent();

            if (v != null && v instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) v;
                vp.removeView(mopubView);
            }
        }
    }

    /**
     * Sends a MoPub request when forced, or when more than ADS_REFRESH_TIME has passed and none is
     * in flight. Example: last load at 100000 ms, now 125000 ms, diff 25000 is not above 30000, so
     * an unforced call returns.
     */
    public void reloadAds(boolean forceReload) {

        final long tick = System.currentTimeMillis();
        final long diff = tick - lastLoadTime;
        if (!(forceReload || diff > ADS_REFRESH_TIME)) {
            return;
        }
        // A forced reload ignores a request still in flight; an unforced one waits until the
        // listener clears the flag.
        if (!forceReload && mopubLoading.get()) {
            return;
        }

        if (mopubView != null) {
            mopubLoading.set(true);
            mopubView.loadAd();
            // lastLoadTime is stamped only when a request is actually sent.
            lastLoadTime = System.currentTimeMillis();
            Log.w("admob", "banner / rl");
        } else {
            // With no banner, creation sends its own forced request, which stamps lastLoadTime,
            // and the view is then attached.
            createMopubBanner();
            addBannerToContainer();
        }
    }
}
