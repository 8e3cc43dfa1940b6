/*
 * Stand-in for PurchaseHistoryRecord of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): one purchase of the store's history, read from its JSON
 * (products, purchaseTime in epoch milliseconds, purchaseToken, as in Purchase) and its signature. This
 * store holds no purchases, so its history is always empty.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getProducts() {
        return Purchase.products(json);
    }

    public ArrayList<String> getSkus() {
        return Purchase.products(json);
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
