// Stand-in for AppLovin MAX (not served): a loaded ad (type only).
package com.applovin.mediation;

public interface MaxAd {}
