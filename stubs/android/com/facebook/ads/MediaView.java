// Stand-in for Facebook Audience Network (not served): image/video area of a native ad (plays nothing).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setListener(MediaViewListener listener) {}

    public void destroy() {}
}
