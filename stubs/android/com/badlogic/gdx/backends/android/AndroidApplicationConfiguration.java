// Stand-in for libGDX's Android backend (gdx-backend-android): the settings object, defaults only.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {}
