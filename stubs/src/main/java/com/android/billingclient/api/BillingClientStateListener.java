/*
 * Stand-in for the BillingClientStateListener interface of Google Play Billing
 * (com.android.billingclient:billing; BillingClient.java says what the stand-in does): told when the
 * connection to the store is set up.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
