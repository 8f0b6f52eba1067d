// Stand-in for MoPub SDK (not served): adapter event log, written to logcat.
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public class MoPubLog {
    public enum AdapterLogEvent { LOAD_SUCCESS, LOAD_FAILED, CLICKED, SHOW_SUCCESS }

    public static void log(AdapterLogEvent event, Object... args) {
        Log.d("MoPub", event + " " + Arrays.toString(args));
    }
}
