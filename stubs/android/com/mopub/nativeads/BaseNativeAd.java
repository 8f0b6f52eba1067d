// Stand-in for MoPub SDK (not served): base of a loaded native ad.
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {
    public void prepare(View view) {}
    public void clear(View view) {}
    public void destroy() {}
    protected final void notifyAdImpressed() {}
    protected final void notifyAdClicked() {}
}
