// Stand-in for Firebase Auth (not served): keeps the current user in memory and tells the listeners of every change.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return instance; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) { listeners.remove(listener); }

    /** The ID token of the Google stand-in is "e-mail\nname". */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Signs in locally, with no server call as in Firebase, so the user is set and listeners
        // run before the finished task is returned.
        String[] parts = credential.idToken == null ? new String[0] : credential.idToken.split("\n", 2);
        if (parts.length != 2 || parts[0].isEmpty()) {
            return new Task<>(new IllegalArgumentException("Invalid ID token"));
        }
        setUser(new FirebaseUser(parts[0], parts[1]));
        return new Task<>(null);
    }

    public void signOut() { setUser(null); }

    private void setUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener l : new ArrayList<>(listeners)) l.onAuthStateChanged(this);
    }
}
