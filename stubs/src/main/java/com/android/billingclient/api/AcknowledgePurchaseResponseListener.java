/*
 * Stand-in for the AcknowledgePurchaseResponseListener interface of Google Play Billing
 * (com.android.billingclient:billing; BillingClient.java says what the stand-in does).
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
