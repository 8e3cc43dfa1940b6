/*
 * Stand-in for GetBillingConfigParams of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): asks for nothing more than the call.
 */
package com.android.billingclient.api;

public final class GetBillingConfigParams {
    private GetBillingConfigParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public GetBillingConfigParams build() {
            return new GetBillingConfigParams();
        }
    }
}
