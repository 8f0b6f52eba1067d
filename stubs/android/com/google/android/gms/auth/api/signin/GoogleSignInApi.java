// Stand-in for Google Sign-In (not served): starts the local sign-in screen and reads its answer.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), LocalSignInActivity.class);
    }

    /** Not successful when the screen was left without an account (no data). */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(LocalSignInActivity.EXTRA_EMAIL);
        if (email == null) return new GoogleSignInResult(null);
        return new GoogleSignInResult(new GoogleSignInAccount(email, data.getStringExtra(LocalSignInActivity.EXTRA_NAME)));
    }

    /** The local account keeps no grant, so there is nothing to revoke. */
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new PendingResult<>(new Status(0));
    }
}
