/*
 * Stand-in for InAppMessageParams of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): the categories of in-app messages to show (with no
 * purchases there is none to show, so it keeps none).
 */
package com.android.billingclient.api;

public final class InAppMessageParams {
    private InAppMessageParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The category is ignored here, while the library's builder keeps it.
         */
        public Builder addInAppMessageCategoryToShow(int category) {
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams();
        }
    }
}
