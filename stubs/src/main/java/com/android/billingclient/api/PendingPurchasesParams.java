/*
 * Stand-in for PendingPurchasesParams of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): which pending purchases the app accepts (this store
 * makes none).
 */
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    final boolean oneTimeProducts;
    final boolean prepaidPlans;

    private PendingPurchasesParams(boolean oneTimeProducts, boolean prepaidPlans) {
        this.oneTimeProducts = oneTimeProducts;
        this.prepaidPlans = prepaidPlans;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean oneTimeProducts;
        private boolean prepaidPlans;

        private Builder() {
        }

        public Builder enableOneTimeProducts() {
            oneTimeProducts = true;
            return this;
        }

        public Builder enablePrepaidPlans() {
            prepaidPlans = true;
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams(oneTimeProducts, prepaidPlans);
        }
    }
}
