/*
 * Renders CaulyBannerBoard ads for MoPub. It inflates boardunit_new without attaching the layout
 * to the parent and claims only CaulyBannerBoardAd instances. It fills the inflated view by
 * attaching the ad's Cauly native view to it.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import kr.lorvelor.pplib.R;

public class CaulyBannerBoardRenderer implements MoPubAdRenderer<CaulyBannerBoard.CaulyBannerBoardAd> {

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.boardunit_new, parent, false);
        return view;
    }

    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof CaulyBannerBoard.CaulyBannerBoardAd;
    }

    @Override
    public void renderAdView(View view, final CaulyBannerBoard.CaulyBannerBoardAd voice) {

        try {
            // Needs the layout root to be a ViewGroup; a failed cast or a nativeAd already nulled
            // by destroy is printed, and the view stays as inflated.
            voice.nativeAd.attachToView((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
