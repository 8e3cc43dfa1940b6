/*
 * Stand-in for EmailAuthProvider of Firebase Authentication (com.google.firebase:firebase-auth, not
 * served here): makes the email/password credential that signInWithCredential and linkWithCredential take.
 */
package com.google.firebase.auth;

public class EmailAuthProvider {
    static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(PROVIDER_ID, email, password, null);
    }
}
