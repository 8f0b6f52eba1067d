/*
 * A Google Mobile Ads custom-event banner that serves a Mobon 320x50 rectangle banner.
 * requestBannerAd needs an Activity. It builds the RectBannerView with a fixed unit ID and an
 * interval of 60, keeps the Google listener in a field, and maps Mobon's callbacks to load,
 * failure and click events. The view is destroyed after a failed load and in onDestroy, while
 * onResume starts another load on any view that still exists.
 */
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
import com.mobon.sdk.RectBannerView;
import com.mobon.sdk.callback.iMobonBannerCallback;

public class MobonBanner implements CustomEventBanner {
    final static String TAG = MobonBanner.class.getName();

    /**
     * Null before a request, and again after a failed load or onDestroy.
     */
    RectBannerView rectBannerView = null;
    Activity customActivity;

    CustomEventBannerListener customListener;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String s, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        // Any context that is not an Activity fails at once with INVALID_REQUEST.
        if (!(context instanceof Activity)) {
            Log.w(TAG, "Context not an Activity. Returning error!");
            customEventBannerListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "", ""));
            return;
        }

        customActivity = (Activity) context;
        customListener = customEventBannerListener;

        // The requested AdSize and the server parameter are not used; the size string and unit ID
        // are fixed here.
        rectBannerView = new RectBannerView(customActivity, "BANNER_320x50");
        rectBannerView.setBannerUnitId("55797");
        rectBannerView.setInterval(60);
        rectBannerView.setAdListener(new iMobonBannerCallback() {
            @Override
            public void onAdClicked() {
                customListener.onAdClicked();
            }

            @Override
            public void onLoadedAdInfo(boolean isLoaded, String msg) {
                if (isLoaded) {
                    // The loaded Mobon view itself is handed to Google as the banner.
                    customListener.onAdLoaded(rectBannerView);
                } else {
                    Log.w("admob", "mob:" + msg);
                    // A message equal to "No fill", ignoring case, maps to NO_FILL; every other
                    // message maps to NETWORK_ERROR.
                    if (msg.equalsIgnoreCase("No fill")) {
                        customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NO_FILL, "", ""));
                    } else {
                        customListener.onAdFailedToLoad(new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "", ""));
                    }
                    if (rectBannerView != null) {
                        rectBannerView.destroyAd();
                        // Clearing the field after a failure means a later onResume has no view to
                        // reload.
                        rectBannerView = null;
                    }
                }
            }
        });
        rectBannerView.loadAd();
    }

    @Override
    public void onDestroy() {
        Log.w("admob", "mob: des");
        if (rectBannerView != null) {
            rectBannerView.destroyAd();
            rectBannerView = null;
        }
    }

    @Override
    public void onPause() {
        // Pausing only logs; the banner is not stopped.
        Log.w("admob", "mob: pau");
    }

    @Override
    public void onResume() {
        Log.w("admob", "mob: res");
        if (rectBannerView != null) {
            // Resuming starts a new load on the existing view, and its result goes through the
            // same stored listener.
            rectBannerView.loadAd();
        }
    }
}
