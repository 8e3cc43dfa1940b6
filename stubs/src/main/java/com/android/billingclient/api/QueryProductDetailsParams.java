/*
 * Stand-in for QueryProductDetailsParams of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): the products (id and type) whose details are asked for.
 */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Product> products = List.of();

        private Builder() {
        }

        public Builder setProductList(List<Product> products) {
            this.products = List.copyOf(products);
            return this;
        }

        /**
         * This stub builds even with no products, unlike Play Billing, whose builder throws when
         * the product list is unset or empty.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    /** One product asked for: its id and type. */
    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * An unset id or type passes here, whereas Play Billing throws.
             */
            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
