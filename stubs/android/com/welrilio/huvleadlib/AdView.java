// Stand-in for Huvle ad library (not served): base of the ad views.
package com.welrilio.huvleadlib;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    AdView(Context context) { super(context); }
}
