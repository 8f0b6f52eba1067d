// Stand-in for Huvle ad library (not served): request outcomes.
package com.welrilio.huvleadlib;

public enum ResultCode { UNABLE_TO_FILL }
