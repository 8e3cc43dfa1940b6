/*
 * Stand-in for InAppMessageResult of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): what came of showing the in-app messages.
 */
package com.android.billingclient.api;

public final class InAppMessageResult {
    public interface InAppMessageResponseCode {
        int NO_ACTION_NEEDED = 0;
    }

    private final int responseCode;

    InAppMessageResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
