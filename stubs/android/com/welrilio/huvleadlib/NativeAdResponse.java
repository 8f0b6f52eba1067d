// Stand-in for Huvle ad library (not served): a loaded native ad (type only).
package com.welrilio.huvleadlib;

public interface NativeAdResponse {}
