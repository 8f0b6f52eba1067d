/*
 * MoPub renderer for FacebookNativeAd. It inflates the mopub_facebook_native_ad layout, accepts
 * only FacebookNativeAd instances, and passes binding to the ad's renderView.
 */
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

public class FacebookNativeRenderer implements MoPubAdRenderer<FacebookNative.FacebookNativeAd> {

    public FacebookNativeRenderer() { }

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the caller attaches
        // the view.
        return LayoutInflater.from(context).inflate(R.layout.mopub_facebook_native_ad, parent, false);
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        return nativeAd instanceof FacebookNative.FacebookNativeAd;
    }

    @Override
    public void renderAdView(@NonNull View view, @NonNull FacebookNative.FacebookNativeAd ad) {
        // Exceptions from renderView, such as a missing view id or a root that is not a
        // NativeAdLayout, are printed and swallowed, leaving the view partly filled.
        try {
            ad.renderView(view);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
