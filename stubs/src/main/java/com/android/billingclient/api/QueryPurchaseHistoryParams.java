/*
 * Stand-in for QueryPurchaseHistoryParams of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): the product type whose purchase history is asked for
 * (this store holds no purchases of any type, so it keeps none).
 */
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    private QueryPurchaseHistoryParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The type is ignored here, while the library's builder keeps it.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
