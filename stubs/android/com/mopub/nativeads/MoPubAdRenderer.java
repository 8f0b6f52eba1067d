// Stand-in for MoPub SDK (not served): draws one kind of native ad.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer<T extends BaseNativeAd> {
    View createAdView(Context context, ViewGroup parent);
    void renderAdView(View view, T ad);
    boolean supports(BaseNativeAd nativeAd);
}
