// Stand-in for MoPub SDK (not served): data handed to an adapter's load.
package com.mopub.mobileads;

import java.util.HashMap;
import java.util.Map;

public class AdData {
    private final Map<String, String> extras = new HashMap<>();

    public Map<String, String> getExtras() { return extras; }
}
