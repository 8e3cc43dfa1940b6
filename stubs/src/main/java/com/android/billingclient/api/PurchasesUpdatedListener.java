/*
 * Stand-in for the PurchasesUpdatedListener interface of Google Play Billing
 * (com.android.billingclient:billing; BillingClient.java says what the stand-in does): told how a billing
 * flow ended (here always refused, with no purchases).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
