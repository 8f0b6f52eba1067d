// Stand-in for Google Play services (not served): names an API a client connects to.
package com.google.android.gms.common.api;

public class Api<O> {
    public Api(String name) {}
}
