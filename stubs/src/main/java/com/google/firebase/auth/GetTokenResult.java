/*
 * Stand-in for GetTokenResult of Firebase Authentication (com.google.firebase:firebase-auth, not
 * served here): the ID token that FirebaseUser.getIdToken gives (see FirebaseUser for its shape).
 */
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
