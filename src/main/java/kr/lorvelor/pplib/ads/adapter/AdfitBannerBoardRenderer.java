package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import kr.lorvelor.pplib.R;

/**
 * Renders AdfitBannerBoard ads by placing their banner view inside an inflated container.
 */
public class AdfitBannerBoardRenderer implements MoPubAdRenderer<AdfitBannerBoard.AdfitBannerNativeAd> {
    @Override
    public View createAdView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.admob_banner_layout, parent, false);

        return view;
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof AdfitBannerBoard.AdfitBannerNativeAd;
    }

    @Override
    public void renderAdView(View view, AdfitBannerBoard.AdfitBannerNativeAd ad) {
        // Empties the container so only this banner shows, detaching the banner from any previous
        // parent first. Any other exception is ignored, and the container may be left empty.
        try {
            ((ViewGroup) view).removeAllViews();
            if (ad.ad.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.ad.getParent()).removeView(ad.ad);
            }
            ((ViewGroup) view).addView(ad.ad);
        } catch (Exception ex) {

        }
    }
}
