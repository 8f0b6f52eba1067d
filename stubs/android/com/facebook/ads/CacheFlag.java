// Stand-in for Facebook Audience Network (not served): what to cache before an interstitial shows.
package com.facebook.ads;

public enum CacheFlag { VIDEO }
