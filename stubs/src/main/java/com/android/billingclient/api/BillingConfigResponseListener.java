/*
 * Stand-in for the BillingConfigResponseListener interface of Google Play Billing
 * (com.android.billingclient:billing; BillingClient.java says what the stand-in does).
 */
package com.android.billingclient.api;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, BillingConfig billingConfig);
}
