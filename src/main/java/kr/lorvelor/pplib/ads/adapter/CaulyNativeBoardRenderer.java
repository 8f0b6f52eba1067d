/*
 * Renders CaulyNativeAdBoard ads for MoPub. createAdView inflates the board layout without
 * attaching it to the parent. renderAdView then places the wrapper's loaded Cauly view into that
 * layout. supports accepts only board wrappers, so list ads go to CaulyNativeRenderer.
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

public class CaulyNativeBoardRenderer implements MoPubAdRenderer<CaulyNativeBoard.CaulyNativeAdBoard> {


    @NonNull @Override public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the caller adds the view to a parent itself.
        return LayoutInflater.from(context).inflate(R.layout.ad_cauly_native_board, parent, false);
    }

    @Override public void renderAdView(@NonNull View view, @NonNull CaulyNativeBoard.CaulyNativeAdBoard caulyNativeAdBoard) {
        try{
            // Exceptions are printed and swallowed, for example a null nativeAd after destroy or a
            // view that is not a ViewGroup. In those cases the slot stays unfilled.
            caulyNativeAdBoard.nativeAd.attachToView((ViewGroup) view);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override public boolean supports(@NonNull BaseNativeAd nativeAd) {
        return nativeAd instanceof CaulyNativeBoard.CaulyNativeAdBoard;
    }

}
