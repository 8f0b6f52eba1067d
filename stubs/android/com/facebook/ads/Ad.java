// Stand-in for Facebook Audience Network (not served): any ad object.
package com.facebook.ads;

public interface Ad {}
