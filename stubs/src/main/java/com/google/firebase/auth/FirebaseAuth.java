/*
 * Stand-in for FirebaseAuth of Firebase Authentication (com.google.firebase:firebase-auth), which no
 * registry here serves. A plain sign-in service on the device: email/password, anonymous, Google and
 * Apple accounts are kept by AccountStore in the app's private preferences and survive a restart.
 * Google: a credential from Google's sign-in page signs in the account of that Google identity (made
 * the first time from the token's email and name) or is linked to the signed-in user; linking an
 * identity that another account has fails with FirebaseAuthUserCollisionException (CREDENTIAL_IN_USE).
 * Apple ("apple.com" in startActivityForSignInWithProvider): signs in the device's Apple account;
 * other OAuth providers report themselves unavailable. Results are gms Tasks (served), so listeners
 * run on the main thread and kotlinx-coroutines-play-services' await() works on them.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    /** Told of sign-in and sign-out, and once with the current state when it is added. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** The message of the collision when a Google identity that another account has is linked. */
    static final String CREDENTIAL_IN_USE = "This credential is already associated with a different user account.";

    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private final FirebaseApp app;
    final AccountStore store;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        this.store = new AccountStore(app.getApplicationContext(), app.getName());
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    private static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null || auth.app != app) {
            auth = new FirebaseAuth(app);
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        String uid = store.currentUid();
        return uid == null ? null : new FirebaseUser(this, uid);
    }

    public String getUid() {
        return store.currentUid();
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        try {
            String uid = store.createEmailAccount(email, password);
            return signedIn(uid);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        try {
            return signedIn(store.checkPassword(email, password));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /** An anonymous user already signed in stays the one signed in. */
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser current = getCurrentUser();
        if (current != null && current.isAnonymous()) {
            return Tasks.forResult(new Result(current));
        }
        return signedIn(store.createAnonymousAccount());
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!credential.isGoogle()) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        try {
            return signedIn(store.signInGoogle(GoogleAuthProvider.claims(credential)));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /** No reset mail can be sent from the device: an address that has an account is accepted. */
    public Task<Void> sendPasswordResetEmail(String email) {
        try {
            store.requireEmailAccount(email);
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        if (store.currentUid() != null) {
            store.setCurrentUid(null);
            notifyListeners();
        }
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** No provider sign-in is ever under way on this device. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /** Apple's page answers with the device's Apple account, which is signed in. */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        if (!OAuthProvider.APPLE.equals(provider.getProviderId())) {
            return Tasks.forException(providerUnavailable(provider.getProviderId()));
        }
        return signedIn(store.signInApple());
    }

    Task<AuthResult> linkWithCredential(FirebaseUser user, AuthCredential credential) {
        try {
            if (credential.isGoogle()) store.linkGoogle(user.getUid(), GoogleAuthProvider.claims(credential));
            else store.linkEmail(user.getUid(), credential.email, credential.password);
            FirebaseUser.forgetToken(user.getUid());
            return Tasks.forResult(new Result(user));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    private Task<AuthResult> signedIn(String uid) {
        boolean changed = !uid.equals(store.currentUid());
        store.setCurrentUid(uid);
        if (changed) notifyListeners();
        return Tasks.forResult(new Result(new FirebaseUser(this, uid)));
    }

    private void notifyListeners() {
        mainHandler.post(() -> {
            for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
        });
    }

    static FirebaseAuthException providerUnavailable(String provider) {
        return new FirebaseAuthException("Sign-in with " + provider + " is not available on this device.");
    }

    static boolean isEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static final class Result implements AuthResult {
        private final FirebaseUser user;

        Result(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }
    }
}
