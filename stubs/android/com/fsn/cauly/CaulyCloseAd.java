// Stand-in for Cauly SDK (not served): ad shown on leaving the app; every request answers no fill (200).
package com.fsn.cauly;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CaulyCloseAd {
    private CaulyCloseAdListener listener;

    public void setButtonText(String left, String right) {}

    public void setAdInfo(CaulyAdInfo adInfo) {}

    public void setCloseAdListener(CaulyCloseAdListener listener) { this.listener = listener; }

    public void request(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFailedToReceiveCloseAd(this, 200, "No fill");
        });
    }

    public void show(Activity activity) {}
}
