/*
 * Stand-in for the PurchaseHistoryResponseListener interface of Google Play Billing
 * (com.android.billingclient:billing; BillingClient.java says what the stand-in does).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
