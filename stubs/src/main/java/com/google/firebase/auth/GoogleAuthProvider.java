/*
 * Stand-in for GoogleAuthProvider of Firebase Authentication (com.google.firebase:firebase-auth, not
 * served here). Google sign-in is not available on this device: a credential made here is refused
 * by signInWithCredential and linkWithCredential.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", null, null);
    }
}
