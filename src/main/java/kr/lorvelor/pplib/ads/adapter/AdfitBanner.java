/*
 * AdMob custom-event banner that loads an adfit BannerAdView and hands it back through AdMob's
 * listener. requestBannerAd builds the view, attaches an AdfitBannerEventForwarder that turns
 * adfit callbacks into AdMob ones, and starts loading. The pause, resume and destroy callbacks act
 * on the same stored view.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.kakao.adfit.ads.ba.BannerAdView;

public class AdfitBanner implements CustomEventBanner {
    static final String TAG = AdfitBanner.class.getName();
    /**
     * Set by each requestBannerAd and cleared by onDestroy; the lifecycle methods skip their work
     * while it is null.
     */
    protected BannerAdView ad;

    @Override
    public void onDestroy() {
        Log.w("admob", "adfd");
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void onPause() {
        Log.w("admob", "adfp");
        if (ad != null) ad.pause();
    }

    @Override
    public void onResume() {
        Log.w("admob", "adfr");
        if (ad != null) ad.resume();
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String clientId, AdSize size, MediationAdRequest mediationAdRequest, Bundle extras) {
        // Only an Activity context is accepted; any other context fails the request with error
        // code 1, and no view is created.
        if (!(context instanceof Activity))  {
            Log.w(TAG, "Context not an Activity. Returning error!");
            listener.onAdFailedToLoad(new AdError(1, "", ""));

            return;
        }

        ad = new BannerAdView(context);

        // On API level 19 alone, the banner draws in a software layer.
        if (Build.VERSION.SDK_INT == 19)
            ad.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The banner takes the full width of its parent, and its height wraps the ad content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ad.setLayoutParams(params);

        // The forwarder receives the listener and the view together, so a successful load can hand
        // AdMob this exact view.
        ad.setAdListener(new AdfitBannerEventForwarder(listener, ad));
        ad.setClientId("YOUR_ADFIT_CLIENT_ID");
        ad.loadAd();
    }
}
