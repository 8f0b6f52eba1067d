// Stand-in for Google Sign-In (not served): the local account; its ID token is "e-mail\nname", which the Firebase Auth stand-in reads.
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getIdToken() { return email + "\n" + displayName; }

    public String getDisplayName() { return displayName; }
}
