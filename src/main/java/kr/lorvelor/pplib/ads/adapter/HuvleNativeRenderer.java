package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import kr.lorvelor.pplib.R;

/**
 * Renders HuvleNativeAd by placing its BannerAdView inside the inflated banner_moplambanner
 * layout.
 */
public class HuvleNativeRenderer implements MoPubAdRenderer<HuvleNative.HuvleNativeAd> {

    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.banner_moplambanner, parent, false);
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        // Only HuvleNativeAd instances are accepted.
        return nativeAd instanceof HuvleNative.HuvleNativeAd;
    }

    @Override
    public void renderAdView(View view, HuvleNative.HuvleNativeAd ad) {
        // Replaces the container's children with the ad view, detaching it from any previous
        // parent first. Any exception is logged, and a failed render leaves the container empty
        // or unchanged.
        try {
            ((ViewGroup) view).removeAllViews();
            if (ad.nativeAd.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.nativeAd.getParent()).removeView(ad.nativeAd);
            }
            ((ViewGroup) view).addView(ad.nativeAd);
        } catch (Exception e) {
            Log.e("HuvleNativeRenderer", "Failed to render native ad view", e);
        }
    }
}
