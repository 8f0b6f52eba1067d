// Stand-in for Firebase App Indexing (not served): user actions are reported nowhere.
package com.google.firebase.appindexing;

import android.content.Context;

public class FirebaseUserActions {
    private static final FirebaseUserActions instance = new FirebaseUserActions();

    public static FirebaseUserActions getInstance(Context context) { return instance; }

    public void start(Action action) {}

    public void end(Action action) {}
}
