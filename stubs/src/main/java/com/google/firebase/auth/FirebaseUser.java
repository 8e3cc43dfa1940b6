/*
 * Stand-in for FirebaseUser of Firebase Authentication (com.google.firebase:firebase-auth, not served
 * here): one account of the device's AccountStore, read afresh on each call. ID tokens are unsigned
 * JWTs ({"alg":"none","typ":"JWT"}) whose payload carries sub, user_id, email (when the account has
 * one), iat and exp (an hour later) in epoch seconds; the backend stand-in accepts exactly these.
 * Parcelable like the SDK's user, so it can travel in a Bundle.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseUser implements Parcelable {
    /** Tokens handed out, by uid; one is reused until five minutes before it expires. */
    private static final Map<String, String[]> tokens = new HashMap<>();
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    private static final long TOKEN_REUSE_MARGIN_SECONDS = 300;

    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    private JSONObject account() {
        return auth.store.account(uid);
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        JSONObject account = account();
        return account != null && account.optBoolean("anonymous");
    }

    public String getEmail() {
        return AccountStore.text(account(), "email");
    }

    public String getDisplayName() {
        return AccountStore.text(account(), "displayName");
    }

    /** No account of this device has a photo. */
    public Uri getPhotoUrl() {
        return null;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (account() == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("This account no longer exists."));
        }
        long now = System.currentTimeMillis() / 1000;
        synchronized (tokens) {
            String[] cached = tokens.get(uid);
            if (!forceRefresh && cached != null && Long.parseLong(cached[1]) - now > TOKEN_REUSE_MARGIN_SECONDS) {
                return Tasks.forResult(new GetTokenResult(cached[0]));
            }
            long exp = now + TOKEN_LIFETIME_SECONDS;
            String token = newToken(now, exp);
            tokens.put(uid, new String[] {token, Long.toString(exp)});
            return Tasks.forResult(new GetTokenResult(token));
        }
    }

    /** The next token is a new one (after the account gained an email, say). */
    static void forgetToken(String uid) {
        synchronized (tokens) {
            tokens.remove(uid);
        }
    }

    private String newToken(long iat, long exp) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject().put("sub", uid).put("user_id", uid);
            String email = getEmail();
            if (email != null) payload.put("email", email);
            payload.put("iat", iat).put("exp", exp);
            String unsigned = base64Url(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + base64Url(payload.toString().getBytes(StandardCharsets.UTF_8));
            // not a signature (alg is none): a digest of the first two parts, so the part is never empty
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(unsigned.getBytes(StandardCharsets.UTF_8));
            return unsigned + "." + base64Url(digest);
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        try {
            auth.store.updateProfile(uid, request);
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.linkWithCredential(this, credential);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FirebaseUser && ((FirebaseUser) other).uid.equals(uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
    }

    public static final Creator<FirebaseUser> CREATOR = new Creator<FirebaseUser>() {
        @Override
        public FirebaseUser createFromParcel(Parcel source) {
            return new FirebaseUser(FirebaseAuth.getInstance(), source.readString());
        }

        @Override
        public FirebaseUser[] newArray(int size) {
            return new FirebaseUser[size];
        }
    };
}
