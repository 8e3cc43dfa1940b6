/*
 * Stand-in for AuthCredential of Firebase Authentication (com.google.firebase:firebase-auth, not
 * served here): an email/password credential, or a Google one holding the ID token of Google's
 * sign-in page. signInWithCredential and linkWithCredential take both.
 */
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String email;
    final String password;
    final String idToken;

    AuthCredential(String provider, String email, String password, String idToken) {
        this.provider = provider;
        this.email = email;
        this.password = password;
        this.idToken = idToken;
    }

    boolean isGoogle() {
        return GoogleAuthProvider.PROVIDER_ID.equals(provider);
    }
}
