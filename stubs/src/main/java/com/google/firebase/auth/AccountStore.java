/*
 * Part of the Firebase Authentication stand-in (com.google.firebase:firebase-auth is not served here):
 * the accounts of the device (uid, email, password digest, display name, anonymous or not, the Google
 * identity (the ID token's sub) and the Apple one linked to it), kept in the app's private preferences
 * so that they and the signed-in user survive a restart. Passwords are kept as salted SHA-256 digests.
 * The device's Apple account is made on the device the first time, with a private-relay-style address.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;

final class AccountStore {
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_CURRENT = "current_uid";

    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    AccountStore(Context context, String appName) {
        prefs = context.getSharedPreferences("com.google.firebase.auth.accounts." + appName, Context.MODE_PRIVATE);
    }

    synchronized String currentUid() {
        String uid = prefs.getString(KEY_CURRENT, null);
        return uid != null && account(uid) != null ? uid : null;
    }

    synchronized void setCurrentUid(String uid) {
        prefs.edit().putString(KEY_CURRENT, uid).commit();
    }

    /** The account's fields (email, displayName, anonymous), or null if there is none. */
    synchronized JSONObject account(String uid) {
        return accounts().optJSONObject(uid);
    }

    synchronized String createEmailAccount(String email, String password) throws FirebaseAuthException {
        checkNewEmail(email, password);
        String uid = newUid();
        JSONObject account = new JSONObject();
        put(account, "anonymous", false);
        put(account, "createdAt", System.currentTimeMillis());
        setPassword(account, uid, email, password);
        save(uid, account);
        return uid;
    }

    synchronized String createAnonymousAccount() {
        String uid = newUid();
        JSONObject account = new JSONObject();
        put(account, "anonymous", true);
        put(account, "createdAt", System.currentTimeMillis());
        save(uid, account);
        return uid;
    }

    /** Gives the uid of the account with this email and password. */
    synchronized String checkPassword(String email, String password) throws FirebaseAuthException {
        String uid = requireEmailAccount(email);
        JSONObject account = account(uid);
        if (password == null || !digest(account.optString("salt"), password).equals(account.optString("password"))) {
            throw new FirebaseAuthInvalidCredentialsException("The password is wrong for this email address.");
        }
        return uid;
    }

    synchronized String requireEmailAccount(String email) throws FirebaseAuthException {
        if (!FirebaseAuth.isEmailAddress(email)) {
            throw new FirebaseAuthInvalidCredentialsException("The email address is not valid.");
        }
        String uid = uidForEmail(email);
        if (uid == null) {
            throw new FirebaseAuthInvalidUserException("No account has this email address.");
        }
        return uid;
    }

    /** Gives an account (an anonymous one, typically) an email and password, keeping its uid. */
    synchronized void linkEmail(String uid, String email, String password) throws FirebaseAuthException {
        JSONObject account = requireAccount(uid);
        if (account.has("email")) {
            throw new FirebaseAuthException("This account already has an email address and password.");
        }
        checkNewEmail(email, password);
        setPassword(account, uid, email, password);
        put(account, "anonymous", false);
        save(uid, account);
    }

    /**
     * The uid of the account of this Google identity (the account with its sub or, failing that, its
     * email), made from the token's email and name the first time.
     */
    synchronized String signInGoogle(JSONObject claims) {
        String uid = uidForGoogle(claims);
        JSONObject account = uid == null ? null : account(uid);
        if (account == null) {
            uid = newUid();
            account = new JSONObject();
            put(account, "createdAt", System.currentTimeMillis());
        }
        addGoogle(uid, account, claims);
        return uid;
    }

    /** Links the Google identity to the account (an anonymous one, typically), keeping its uid. */
    synchronized void linkGoogle(String uid, JSONObject claims) throws FirebaseAuthException {
        JSONObject account = requireAccount(uid);
        String owner = uidForGoogle(claims);
        if (owner != null && !owner.equals(uid)) {
            throw new FirebaseAuthUserCollisionException(FirebaseAuth.CREDENTIAL_IN_USE);
        }
        if (account.has("google")) {
            throw new FirebaseAuthException("This account already has a Google account linked.");
        }
        addGoogle(uid, account, claims);
    }

    /** The email and name of the Google account where the account has none. */
    private void addGoogle(String uid, JSONObject account, JSONObject claims) {
        put(account, "google", text(claims, "sub"));
        if (!account.has("email")) put(account, "email", text(claims, "email"));
        if (!account.has("displayName")) put(account, "displayName", text(claims, "name"));
        put(account, "anonymous", false);
        save(uid, account);
    }

    private String uidForGoogle(JSONObject claims) {
        String sub = text(claims, "sub");
        String uid = uidWhere(account -> sub.equals(text(account, "google")));
        String email = text(claims, "email");
        return uid != null || email == null ? uid : uidForEmail(email);
    }

    /** The uid of the device's Apple account, made the first time with an address of its own. */
    synchronized String signInApple() {
        // Any account with an Apple identity matches, so the device never holds more than one
        // Apple account, unlike the real service.
        String uid = uidWhere(account -> account.has("apple"));
        if (uid != null) return uid;
        uid = newUid();
        JSONObject account = new JSONObject();
        put(account, "anonymous", false);
        put(account, "createdAt", System.currentTimeMillis());
        put(account, "apple", newUid());
        put(account, "email", newUid().substring(0, 10).toLowerCase(Locale.ROOT) + "@privaterelay.appleid.com");
        save(uid, account);
        return uid;
    }

    synchronized void updateProfile(String uid, UserProfileChangeRequest request) throws FirebaseAuthException {
        JSONObject account = requireAccount(uid);
        put(account, "displayName", request.displayName);
        save(uid, account);
    }

    synchronized JSONObject requireAccount(String uid) throws FirebaseAuthException {
        JSONObject account = account(uid);
        if (account == null) {
            throw new FirebaseAuthInvalidUserException("This account no longer exists.");
        }
        return account;
    }

    private void checkNewEmail(String email, String password) throws FirebaseAuthException {
        if (!FirebaseAuth.isEmailAddress(email)) {
            throw new FirebaseAuthInvalidCredentialsException("The email address is not valid.");
        }
        if (password == null || password.length() < 6) {
            throw new FirebaseAuthInvalidCredentialsException("The password must have at least 6 characters.");
        }
        if (uidForEmail(email) != null) {
            throw new FirebaseAuthUserCollisionException("The email address is already in use by another account.");
        }
    }

    private void setPassword(JSONObject account, String uid, String email, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        String saltText = Base64.encodeToString(salt, Base64.NO_WRAP);
        put(account, "email", email.trim());
        put(account, "salt", saltText);
        put(account, "password", digest(saltText, password));
    }

    private String uidForEmail(String email) {
        String wanted = email.trim().toLowerCase(Locale.ROOT);
        return uidWhere(account -> {
            String other = text(account, "email");
            return other != null && other.toLowerCase(Locale.ROOT).equals(wanted);
        });
    }

    /** The uid of the first account that matches, or null. */
    private String uidWhere(Predicate<JSONObject> matches) {
        JSONObject all = accounts();
        for (Iterator<String> it = all.keys(); it.hasNext(); ) {
            String uid = it.next();
            if (matches.test(all.optJSONObject(uid))) return uid;
        }
        return null;
    }

    private JSONObject accounts() {
        try {
            return new JSONObject(prefs.getString(KEY_ACCOUNTS, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void save(String uid, JSONObject account) {
        JSONObject all = accounts();
        put(all, uid, account);
        prefs.edit().putString(KEY_ACCOUNTS, all.toString()).commit();
    }

    /** 28 characters of letters and digits, like the service's uids. */
    private String newUid() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return uid.toString();
    }

    private static String digest(String salt, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sha.digest(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The string under key, or null where there is none. */
    static String text(JSONObject object, String key) {
        return object == null || object.isNull(key) ? null : object.optString(key);
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            if (value == null) object.remove(key);
            else object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
