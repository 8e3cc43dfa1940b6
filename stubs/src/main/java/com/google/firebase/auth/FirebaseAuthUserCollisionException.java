/*
 * Stand-in for FirebaseAuthUserCollisionException of Firebase Authentication (com.google.firebase:firebase-auth, not served here):
 * an email address, or a Google identity being linked, that another account already has.
 */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
