// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not available here):
// signs in locally with a Google credential that carries an id token and refuses one without.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private String signedInIdToken;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential instanceof GoogleAuthCredential ? ((GoogleAuthCredential) credential).idToken : null;
        // Checks only that an id token exists; Firebase verifies it.
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential has no id token"));
        }
        synchronized (this) {
            signedInIdToken = idToken;
        }
        return Tasks.forResult(new AuthResult() {});
    }

    public synchronized void signOut() {
        signedInIdToken = null;
    }
}
