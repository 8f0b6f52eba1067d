// Stand-in for Google Sign-In (not served): sign-in screen returning the one local account (stub.signin.name/email).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_NAME = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_EMAIL, System.getProperty("stub.signin.email", "tester@example.com"))
                .putExtra(EXTRA_NAME, System.getProperty("stub.signin.name", "Tester")));
        finish();
    }
}
