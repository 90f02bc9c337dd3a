// Stand-in for Firebase Authentication's credential type (firebase-auth is not available here).
package com.google.firebase.auth;

/**
 * No getProvider or getSignInMethod here, unlike Firebase's AuthCredential.
 */
public abstract class AuthCredential {
}
