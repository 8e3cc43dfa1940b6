/*
 * Stand-in for the InAppMessageResponseListener interface of Google Play Billing
 * (com.android.billingclient:billing; BillingClient.java says what the stand-in does).
 */
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(InAppMessageResult inAppMessageResult);
}
