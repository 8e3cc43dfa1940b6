/*
 * Stand-in for Purchase of Google Play Billing (com.android.billingclient:billing; BillingClient.java says
 * what the stand-in does): the store's record of a purchase, read from its JSON (orderId, products,
 * purchaseTime in epoch milliseconds, purchaseToken, purchaseState 1 purchased or 2 pending, acknowledged,
 * autoRenewing) and its signature. This store holds no purchases and makes none, so a Purchase is only
 * ever one that RevenueCat rebuilds from a record it kept.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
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

    public String getOrderId() {
        return json.optString("orderId", null);
    }

    public List<String> getProducts() {
        return products(json);
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    static ArrayList<String> products(JSONObject json) {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("products");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }
}
