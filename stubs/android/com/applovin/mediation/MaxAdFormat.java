// Stand-in for AppLovin MAX (not served): ad formats.
package com.applovin.mediation;

public enum MaxAdFormat { MREC }
