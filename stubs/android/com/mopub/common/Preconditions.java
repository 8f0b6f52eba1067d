// Stand-in for MoPub SDK (not served): argument checks.
package com.mopub.common;

public class Preconditions {
    public static void checkNotNull(Object reference) {
        if (reference == null) throw new NullPointerException();
    }
}
