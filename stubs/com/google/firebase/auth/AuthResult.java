// Stand-in for Firebase Authentication's sign-in result (firebase-auth is not available here).
package com.google.firebase.auth;

/**
 * No getUser here, unlike Firebase's AuthResult.
 */
public interface AuthResult {
}
