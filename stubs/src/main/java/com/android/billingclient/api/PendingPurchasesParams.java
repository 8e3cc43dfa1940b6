/*
 * Stand-in for PendingPurchasesParams of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): which pending purchases the app accepts (this store
 * makes none, so it keeps no choice).
 */
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Nothing is recorded here, while the library's builder keeps this choice.
         */
        public Builder enableOneTimeProducts() {
            return this;
        }

        public Builder enablePrepaidPlans() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
