// Stand-in for the SAP status-bar SDK (not served): serves nothing, so no status-bar notification is posted or left to cancel.
package com.welrilio.sap.utils;

import android.content.Context;

public class Sap_Func {
    public static void notiUpdate(Context context) {}

    public static void notiCancel(Context context) {}
}
