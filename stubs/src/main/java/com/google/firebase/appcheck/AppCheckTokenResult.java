/*
 * Stand-in for AppCheckTokenResult of Firebase App Check (com.google.firebase:firebase-appcheck, not
 * served here): a token that FirebaseAppCheck made.
 */
package com.google.firebase.appcheck;

public class AppCheckTokenResult {
    private final String token;
    final long expireTimeMillis;

    AppCheckTokenResult(String token, long expireTimeMillis) {
        this.token = token;
        this.expireTimeMillis = expireTimeMillis;
    }

    public String getToken() {
        return token;
    }
}
