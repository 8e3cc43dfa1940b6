/*
 * Stand-in for GoogleAuthProvider of Firebase Authentication (com.google.firebase:firebase-auth, not
 * served here): makes the Google credential from the ID token that Google's sign-in page gave (a JWT
 * whose payload names the Google account: sub, email, name). signInWithCredential signs in the
 * account of that Google identity; linkWithCredential links it to the signed-in user.
 */
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleAuthProvider {
    static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /** The access token is not needed: the ID token names the account. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, null, null, idToken);
    }

    /** The ID token's payload (sub, email, name); one that names no Google account is refused. */
    static JSONObject claims(AuthCredential credential) throws FirebaseAuthException {
        String[] parts = credential.idToken == null ? new String[0] : credential.idToken.split("\\.");
        try {
            // Signature and expiry go unchecked here; Firebase's server checks them for the real
            // SDK.
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            if (AccountStore.text(claims, "sub") != null) return claims;
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException | JSONException e) {
            // refused below
        }
        throw new FirebaseAuthInvalidCredentialsException("The Google ID token is not valid.");
    }
}
