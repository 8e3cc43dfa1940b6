/*
 * Stand-in for FirebaseAppCheck of Firebase App Check (com.google.firebase:firebase-appcheck), which no
 * registry here serves. No attestation service is reached from the device: a token is made here, an
 * unsigned JWT ({"alg":"none","typ":"JWT"}) naming the app (sub: its package) and valid for an hour,
 * reused until five minutes before it expires unless a refresh is forced.
 */
package com.google.firebase.appcheck;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAppCheck {
    private static final long TOKEN_LIFETIME_MILLIS = 3_600_000;
    private static final long TOKEN_REUSE_MARGIN_MILLIS = 300_000;
    private static FirebaseAppCheck instance;

    private final FirebaseApp app;
    private AppCheckTokenResult token;

    private FirebaseAppCheck(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAppCheck getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseAppCheck(app);
        return instance;
    }

    public synchronized Task<AppCheckTokenResult> getAppCheckToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || token == null || token.expireTimeMillis - now < TOKEN_REUSE_MARGIN_MILLIS) {
            token = new AppCheckTokenResult(newToken(now, now + TOKEN_LIFETIME_MILLIS), now + TOKEN_LIFETIME_MILLIS);
        }
        return Tasks.forResult(token);
    }

    private String newToken(long issuedMillis, long expireMillis) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("sub", app.getApplicationContext().getPackageName())
                    .put("iat", issuedMillis / 1000)
                    .put("exp", expireMillis / 1000);
            String unsigned = base64Url(header.toString()) + "." + base64Url(payload.toString());
            // The third part is a plain digest of the first two, not a signature made by the App
            // Check service.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(unsigned.getBytes(StandardCharsets.UTF_8));
            return unsigned + "." + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
