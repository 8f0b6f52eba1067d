/*
 * MoPub renderer that shows an AdfitNativeAd by moving its banner view into a container inflated
 * from a layout resource.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import kr.lorvelor.pplib.R;

public class AdfitNativeRenderer implements MoPubAdRenderer<AdfitNative.AdfitNativeAd> {
    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // Inflated against the parent for layout parameters but not attached to it.
        View view = LayoutInflater.from(context).inflate(R.layout.admob_banner_layout, parent, false);

        return view;
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        // Only AdfitNative wrappers are accepted.
        return nativeAd instanceof AdfitNative.AdfitNativeAd;
    }

    @Override
    public void renderAdView(View view, AdfitNative.AdfitNativeAd ad) {
        // A view can have only one parent, so the banner is removed from any earlier container
        // before it is added. Any exception leaves the container as it stands at that point.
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
