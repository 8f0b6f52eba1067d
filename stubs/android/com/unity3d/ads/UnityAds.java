// Stand-in for Unity Ads 3.x (not served): placements never fill, so load and show report an error to the listeners.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    /**
     * FinishState has no values here, unlike Unity Ads, whose FinishState is ERROR, SKIPPED or
     * COMPLETED.
     */
    public enum FinishState {}

    public enum PlacementState {}

    public enum UnityAdsError { INTERNAL_ERROR, SHOW_ERROR }

    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();

    public static void addListener(IUnityAdsListener listener) { listeners.add(listener); }

    public static void removeListener(IUnityAdsListener listener) { listeners.remove(listener); }

    public static boolean isReady(String placementId) { return false; }

    public static void load(String placementId) { report(UnityAdsError.INTERNAL_ERROR, "No fill for " + placementId); }

    public static void show(Activity activity, String placementId) { report(UnityAdsError.SHOW_ERROR, placementId + " not ready"); }

    private static void report(UnityAdsError error, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) l.onUnityAdsError(error, message);
        });
    }
}
