/*
 * Stand-in for BillingConfig of Google Play Billing (com.android.billingclient:billing; BillingClient.java
 * says what the stand-in does): the store's country.
 */
package com.android.billingclient.api;

public final class BillingConfig {
    private final String countryCode;

    BillingConfig(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
