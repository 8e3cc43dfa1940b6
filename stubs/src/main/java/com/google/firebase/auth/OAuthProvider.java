/*
 * Stand-in for OAuthProvider of Firebase Authentication (com.google.firebase:firebase-auth, not served
 * here). Provider sign-in (Apple and the like) is not available on this device: a sign-in started
 * with a provider built here fails (FirebaseAuth.startActivityForSignInWithProvider).
 */
package com.google.firebase.auth;

import java.util.List;

public class OAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    String getProviderId() {
        return providerId;
    }

    public static class Builder {
        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        /** Accepted; no provider is reached from this device. */
        public Builder setScopes(List<String> scopes) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
