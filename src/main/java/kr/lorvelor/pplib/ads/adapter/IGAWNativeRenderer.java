package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

public class IGAWNativeRenderer implements MoPubAdRenderer<IGAWNative.IGAWNativeAd> {

  @NonNull
  @Override
  public View createAdView(@NonNull final Context context, @Nullable final ViewGroup parent) {
    // The inflated layout is only a container, because renderAdView replaces all of its children.
    return LayoutInflater.from(context).inflate(kr.lorvelor.pplib.R.layout.layout_native_ad, parent, false);
  }

  @Override
  public boolean supports(@NonNull final BaseNativeAd nativeAd) {
    return nativeAd instanceof IGAWNative.IGAWNativeAd;
  }

  @Override
  public void renderAdView(@NonNull final View view, @NonNull final IGAWNative.IGAWNativeAd ad) {
    // Any exception here is printed and the view is left as it is. An example is a view that is not
    // a ViewGroup. A banner that already has a parent is moved into this view.
    try {

      ((ViewGroup) view).removeAllViews();
      if (ad.igawBannerAd.getParent() instanceof ViewGroup) {
        ((ViewGroup) ad.igawBannerAd.getParent()).removeView(ad.igawBannerAd);
      }
      ((ViewGroup) view).addView(ad.igawBannerAd);

    }
    catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

}
