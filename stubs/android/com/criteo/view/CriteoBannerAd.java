// Stand-in for the old Criteo SDK (not served): banner view; fetches nothing, so displayAd answers no ad.
package com.criteo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.criteo.a_2;

public class CriteoBannerAd extends FrameLayout {
    private a_2.b_2 listener;

    public CriteoBannerAd(Context context) { super(context); }

    public void OnCriteoAdInitialization(Context context, int zoneId, a_2.b_2 listener) { this.listener = listener; }

    public void requestAd() {}

    public void displayAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdDisplayNoAd(new a_2.a_3());
        });
    }
}
