/*
 * Stand-in for InAppMessageParams of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): the categories of in-app messages to show.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class InAppMessageParams {
    final List<Integer> categories;

    private InAppMessageParams(List<Integer> categories) {
        this.categories = categories;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Integer> categories = new ArrayList<>();

        private Builder() {
        }

        public Builder addInAppMessageCategoryToShow(int category) {
            categories.add(category);
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams(List.copyOf(categories));
        }
    }
}
