/*
 * Stand-in for the ProductDetailsResponseListener interface of Google Play Billing
 * (com.android.billingclient:billing; BillingClient.java says what the stand-in does).
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
