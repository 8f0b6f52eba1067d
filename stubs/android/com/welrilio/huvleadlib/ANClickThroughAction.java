// Stand-in for Huvle ad library (not served): where a click opens.
package com.welrilio.huvleadlib;

public enum ANClickThroughAction { OPEN_DEVICE_BROWSER }
