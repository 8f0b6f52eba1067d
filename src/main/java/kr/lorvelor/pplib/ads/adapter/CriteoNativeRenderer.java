package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import kr.lorvelor.pplib.R;

/**
 * Renders a CriteoNativeAd by placing its banner view inside the inflated Criteo layout.
 */
public class CriteoNativeRenderer implements MoPubAdRenderer<CriteoNative.CriteoNativeAd> {
    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the caller attaches
        // the view.
        final View layout = LayoutInflater.from(context).inflate(R.layout.banner_layout_criteo, parent, false);
        return layout;
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        return nativeAd instanceof CriteoNative.CriteoNativeAd;
    }

    @Override
    public void renderAdView(@NonNull View view, @NonNull CriteoNative.CriteoNativeAd nativeAd) {
        // The view must be a ViewGroup. Old children are removed so a reused view holds only this
        // banner, which is first detached from any previous parent. Exceptions, such as a failed
        // cast, are printed and leave the view as it is.
        try {
            ((ViewGroup)view).removeAllViews();
            if (nativeAd.criteoBannerAd.getParent() instanceof ViewGroup) {
                ((ViewGroup) nativeAd.criteoBannerAd.getParent()).removeView(nativeAd.criteoBannerAd);
            }
            ((ViewGroup)view).addView(nativeAd.criteoBannerAd);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
