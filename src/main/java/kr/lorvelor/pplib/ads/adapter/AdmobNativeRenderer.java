/*
 * A MoPub renderer for AdmobNative ads: it inflates ad_layout as an empty container, accepts only
 * AdmobNativeAd instances, and on render moves the ad's AdView into that container.
 */
package kr.lorvelor.pplib.ads.adapter;

import kr.lorvelor.pplib.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

public class AdmobNativeRenderer implements MoPubAdRenderer<AdmobNative.AdmobNativeAd> {

    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {

        // attachToRoot is false, so the caller decides when the inflated view joins parent.
        return LayoutInflater.from(context).inflate(R.layout.ad_layout, parent, false);
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        // Matching by type keeps this renderer from being chosen for ads from other networks.
        return nativeAd instanceof AdmobNative.AdmobNativeAd;
    }

    @Override
    public void renderAdView(View view, AdmobNative.AdmobNativeAd ad) {
        try {
            ((ViewGroup)view).removeAllViews();
            // A view can have only one parent, so the AdView is detached from any earlier
            // container before being added here again, as when the ad is rendered a second time.
            if (ad.nativeAd.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.nativeAd.getParent()).removeView(ad.nativeAd);
            }
            ((ViewGroup)view).addView(ad.nativeAd);
        } catch(Exception e) {


        }
    }

}
