/*
 * Renders AdmobBannerBoardAd for MoPub's native pipeline. createAdView inflates a container
 * layout, supports accepts only that ad type, and renderAdView moves the ad's AdView into the
 * container.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import kr.lorvelor.pplib.R;

public class AdmobBannerBoardRenderer implements MoPubAdRenderer<AdmobBannerBoard.AdmobBannerBoardAd> {
    @Override
    public View createAdView(final Context context, final ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller decides where the container is attached.
        return LayoutInflater.from(context)
                .inflate(R.layout.adcolony_native_banner, parent, false);
    }

    @Override
    public boolean supports(final BaseNativeAd nativeAd) {
        // Any other native ad type is left to other renderers.
        return nativeAd instanceof AdmobBannerBoard.AdmobBannerBoardAd;
    }

    @Override
    public void renderAdView(final View view, final AdmobBannerBoard.AdmobBannerBoardAd admobBannerBoardAd) {


        try {
            // The created view must be a ViewGroup; a failed cast, or a nativeAd that is null
            // after destroy, ends in the empty catch and leaves the view as it was.
            ViewGroup adViewlayout = (ViewGroup) view;
            // Clears whatever an earlier ad left in a reused view before adding the banner, which
            // is first detached from any previous parent; other exceptions are swallowed.
            adViewlayout.removeAllViews();
            if (admobBannerBoardAd.nativeAd.getParent() instanceof ViewGroup) {
                ((ViewGroup) admobBannerBoardAd.nativeAd.getParent()).removeView(admobBannerBoardAd.nativeAd);
            }
            adViewlayout.addView(admobBannerBoardAd.nativeAd);
        } catch (Exception e) {

        }
    }
}
