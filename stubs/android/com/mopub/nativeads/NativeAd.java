// Stand-in for MoPub SDK (not served): a native ad joined to the renderer that supports it.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final MoPubAdRenderer<BaseNativeAd> renderer;
    private final BaseNativeAd ad;

    NativeAd(MoPubAdRenderer<BaseNativeAd> renderer, BaseNativeAd ad) {
        this.renderer = renderer;
        this.ad = ad;
    }

    public View createAdView(Context context, ViewGroup parent) { return renderer.createAdView(context, parent); }

    public void renderAdView(View view) { renderer.renderAdView(view, ad); }

    public void prepare(View view) { ad.prepare(view); }
}
