// Stand-in for Firebase Auth (not served): a sign-in credential holding the ID token of the local Google stand-in.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) { this.idToken = idToken; }
}
