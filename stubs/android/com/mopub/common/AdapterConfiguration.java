// Stand-in for MoPub SDK (not served): network adapter configuration type.
package com.mopub.common;

public interface AdapterConfiguration {}
