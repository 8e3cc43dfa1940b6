/*
 * Stand-in for BillingResult of Google Play Billing (com.android.billingclient:billing; BillingClient.java
 * says what the stand-in does): a response code (BillingClient.BillingResponseCode) and a debug message.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static class Builder {
        private int responseCode;

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            // Unlike the library's Builder, this one has no setDebugMessage, so the message is
            // always empty.
            return new BillingResult(responseCode, "");
        }
    }
}
