/*
 * requestBannerAd checks for an Activity and creates the Criteo banner view. It then attaches a
 * CriteoBannerEventForwarder, which turns Criteo callbacks into AdMob listener calls, and requests
 * and displays the ad in one go. The lifecycle callbacks only log a short tag.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.criteo.view.CriteoBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/**
 * AdMob custom event banner that serves a Criteo banner ad.
 */
public class CriteoBanner implements CustomEventBanner {

    static final String TAG = CriteoBanner.class.getName();
    private CriteoBannerAd criteoBannerAd;

    @Override
    public void onDestroy() {
        Log.w("admob", "crd");
    }

    @Override
    public void onPause() {
        Log.w("admob", "crp");
    }


    @Override
    public void onResume() {
        Log.w("admob", "crr");
    }


    @Override
    public void requestBannerAd(final Context context, CustomEventBannerListener
            customEventBannerListener, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle mediationExtras) {

        // A non-Activity context is rejected with ERROR_CODE_INVALID_REQUEST before any view is
        // created.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            customEventBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
            return;
        }
        criteoBannerAd = new CriteoBannerAd(context);
        // The zone is a fixed value; serverParameter, adSize and the extras are not read. The
        // forwarder gets this same view so it can hand it to onAdLoaded.
        criteoBannerAd.OnCriteoAdInitialization(context, 1394304, new CriteoBannerEventForwarder(customEventBannerListener,criteoBannerAd));

        // Display is called right after the request; the load result arrives later through the
        // forwarder.
        criteoBannerAd.requestAd();
        criteoBannerAd.displayAd();

    }
}
