// Stand-in for MoPub SDK (not served): activity lifecycle callbacks of an adapter (type only).
package com.mopub.common;

public interface LifecycleListener {}
