/*
 * Stand-in for FirebaseAuthInvalidUserException of Firebase Authentication (com.google.firebase:firebase-auth, not served here):
 * an email address or uid that no account has.
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
