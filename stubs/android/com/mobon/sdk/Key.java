// Stand-in for Mobon SDK (not served): option keys.
package com.mobon.sdk;

public class Key {
    public enum INTERSTITIAL_TYPE { FULL }

    public enum INTERSTITIAL_KEYCODE {}
}
