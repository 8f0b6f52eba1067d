// Stand-in for the old Criteo SDK (not served): holder of the ad callback interface and the ad handle type (names as the app imports them).
package com.criteo;

public class a_2 {
    public static class a_3 {}

    public interface b_2 {
        void onAdRequest(a_3 ad);
        void onAdRequestFiltered(a_3 ad);
        void onAdRequestFailed(a_3 ad);
        void onAdFetched(a_3 ad);
        void onAdDisplayNoAd(a_3 ad);
        void onAdDisplayed(a_3 ad);
        void onAdClicked(a_3 ad);
        void onAdClosed(a_3 ad);
    }
}
