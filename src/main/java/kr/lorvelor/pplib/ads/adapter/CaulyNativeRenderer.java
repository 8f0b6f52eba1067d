/*
 * Renders CaulyNativeAd list ads for MoPub. createAdView inflates ad_cauly_native_list, the same
 * layout the wrapper's Cauly view is built on. renderAdView attaches the loaded view into it, and
 * supports restricts the renderer to CaulyNativeAd wrappers.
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

public class CaulyNativeRenderer implements MoPubAdRenderer<CaulyNative.CaulyNativeAd> {

    @NonNull @Override public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        // The view is inflated without being attached, and MoPub adds it to the parent.
        return LayoutInflater.from(context).inflate(R.layout.ad_cauly_native_list, parent, false);
    }

    @Override public void renderAdView(@NonNull View view, @NonNull CaulyNative.CaulyNativeAd caulyNativeAd) {
        try{
            // Any exception is printed and ignored, such as a nativeAd set to null by destroy. The
            // ad view is then left without Cauly content.
            caulyNativeAd.nativeAd.attachToView((ViewGroup) view);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override public boolean supports(@NonNull BaseNativeAd nativeAd) {
        return nativeAd instanceof CaulyNative.CaulyNativeAd;
    }

}
