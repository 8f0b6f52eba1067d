// Stand-in for Facebook Audience Network (not served): base of native ads; tags the views of an ad.
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE;

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) view.setTag(tag);
        }
    }
}
