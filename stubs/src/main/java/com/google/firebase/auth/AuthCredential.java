/*
 * Stand-in for AuthCredential of Firebase Authentication (com.google.firebase:firebase-auth, not
 * served here). Only email/password credentials can be used on this device; the others name their
 * provider, which reports itself unavailable.
 */
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String email;
    final String password;

    AuthCredential(String provider, String email, String password) {
        this.provider = provider;
        this.email = email;
        this.password = password;
    }

    String getProvider() {
        return provider;
    }

    boolean isEmailPassword() {
        return EmailAuthProvider.PROVIDER_ID.equals(provider);
    }
}
