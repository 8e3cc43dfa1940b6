/*
 * Stand-in for FirebaseAuthException of Firebase Authentication (com.google.firebase:firebase-auth, not served here):
 * the failure of a sign-in call.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String message) {
        super(message);
    }
}
