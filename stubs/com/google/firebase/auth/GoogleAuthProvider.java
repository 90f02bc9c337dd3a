// Stand-in for Firebase Authentication's Google provider (firebase-auth is not available here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Both tokens null is accepted here; Firebase throws IllegalArgumentException.
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
