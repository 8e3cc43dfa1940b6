/*
 * Stand-in for AuthResult of Firebase Authentication (com.google.firebase:firebase-auth, not served
 * here): the result of a sign-in, create or link, holding the signed-in user.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
