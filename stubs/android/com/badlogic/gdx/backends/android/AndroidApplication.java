// Stand-in for libGDX's Android backend (gdx-backend-android: a GL surface and native libraries,
// neither of which runs here). Without a GL surface it never starts the game: create() and
// render() are not called.
package com.badlogic.gdx.backends.android;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;

public class AndroidApplication extends Activity {
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {}
}
