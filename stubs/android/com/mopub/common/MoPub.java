// Stand-in for MoPub SDK (not served): lifecycle hooks; nothing to pause or resume.
package com.mopub.common;

import android.app.Activity;

public class MoPub {
    public static void onPause(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onStop(Activity activity) {}
}
