/*
 * Stand-in for OAuthProvider of Firebase Authentication (com.google.firebase:firebase-auth, not served
 * here): names the provider of FirebaseAuth.startActivityForSignInWithProvider. Apple's ("apple.com")
 * signs in the device's Apple account; any other provider is not available on this device.
 */
package com.google.firebase.auth;

import java.util.List;

public class OAuthProvider {
    static final String APPLE = "apple.com";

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

        /** Accepted; the device's Apple account gives its email and no name. */
        public Builder setScopes(List<String> scopes) {
            // Scopes are dropped here; the real builder sends them on.
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
