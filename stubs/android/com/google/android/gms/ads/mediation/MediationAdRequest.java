// Stand-in for Google Mobile Ads (not served): request details handed to custom events (type only).
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {}
