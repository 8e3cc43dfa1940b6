/*
 * Stand-in for FirebaseAuthInvalidCredentialsException of Firebase Authentication (com.google.firebase:firebase-auth, not served here):
 * a wrong password or a malformed email address.
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
