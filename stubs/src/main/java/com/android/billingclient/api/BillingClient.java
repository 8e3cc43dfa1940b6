/*
 * Stand-in for BillingClient of Google Play Billing (com.android.billingclient:billing) and for the Play
 * Store app behind it together: the served library's only store is that app, which this machine lacks (it
 * answered BILLING_UNAVAILABLE). It has the members that RevenueCat's SDK calls. It connects; it sells the
 * products of the catalogue shared with the RevenueCat stand-in (/store/catalogue.json on the classpath,
 * described in its "about"), each a subscription with one base plan and, with a free trial, an offer on
 * that base plan whose first phase is free. It holds no purchases, and it refuses every billing flow with
 * BILLING_UNAVAILABLE (the store does not let the purchase go through): nothing is bought or charged.
 * Listeners are answered on the main thread, as the library answers them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingClient {
    /** The response codes of a BillingResult. */
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    /** The product type of every product of the catalogue. */
    public interface ProductType {
        String SUBS = "subs";
    }

    private static final String CATALOGUE = "/store/catalogue.json";
    /** The features this store has: subscriptions and product details. */
    private static final List<String> FEATURES = List.of("subscriptions", "fff");
    private static final String FREE_TRIAL_OFFER = "free-trial";
    private static JSONArray products;

    private final Handler main;
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        main = new Handler(context.getMainLooper());
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds and onBillingServiceDisconnected is never called, whereas the
        // library can fail the setup or lose the service later.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        return FEATURES.contains(feature)
                ? ok()
                : new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "This store has no feature " + feature);
    }

    /**
     * Neither this nor the other calls checks that the client is ready; the library answers
     * SERVICE_DISCONNECTED when it is not connected.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product asked : params.products) {
            JSONObject product = product(asked.productId);
            if (product != null && ProductType.SUBS.equals(asked.productType)) {
                details.add(productDetails(product));
            }
        }
        main.post(() -> detailsListener.onProductDetailsResponse(ok(), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        main.post(() -> purchasesListener.onQueryPurchasesResponse(ok(), new ArrayList<>()));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params,
                                          PurchaseHistoryResponseListener historyListener) {
        main.post(() -> historyListener.onPurchaseHistoryResponse(ok(), new ArrayList<>()));
    }

    /** Refuses the purchase: the result, and then the PurchasesUpdatedListener, say BILLING_UNAVAILABLE. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult refused = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                "This store sells nothing: the purchase was refused and nothing was charged");
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(refused, null));
        }
        return refused;
    }

    /** The store holds no purchases, so no purchase token is owned. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(notOwned(params.purchaseToken)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        main.post(() -> consumeListener.onConsumeResponse(notOwned(params.purchaseToken), params.purchaseToken));
    }

    /** The store's country is the device's. */
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener configListener) {
        // The library gives the billing country of the Play account, not the country of the device
        // locale.
        BillingConfig config = new BillingConfig(Locale.getDefault().getCountry());
        main.post(() -> configListener.onBillingConfigResponse(ok(), config));
    }

    /** With no purchases there is no message to show. */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params,
                                           InAppMessageResponseListener messageListener) {
        InAppMessageResult result =
                new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED);
        main.post(() -> messageListener.onInAppMessageResponse(result));
        return ok();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult notOwned(String purchaseToken) {
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED,
                "This store holds no purchase with the token " + purchaseToken);
    }

    /** The subscription's base plan and, with a free trial, the offer whose first phase is free. */
    private static ProductDetails productDetails(JSONObject product) {
        String id = product.optString("id");
        String basePlan = product.optString("basePlan");
        String currency = product.optString("currency");
        ProductDetails.PricingPhase full = new ProductDetails.PricingPhase(product.optLong("priceMicros"), currency,
                product.optString("period"), ProductDetails.RecurrenceMode.INFINITE_RECURRING, 0);
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(new ProductDetails.SubscriptionOfferDetails(basePlan, null, id + ":" + basePlan, List.of(full)));
        String trial = product.optString("freeTrial", null);
        if (trial != null) {
            ProductDetails.PricingPhase free = new ProductDetails.PricingPhase(0, currency, trial,
                    ProductDetails.RecurrenceMode.FINITE_RECURRING, 1);
            offers.add(new ProductDetails.SubscriptionOfferDetails(basePlan, FREE_TRIAL_OFFER,
                    id + ":" + basePlan + ":" + FREE_TRIAL_OFFER, List.of(free, full)));
        }
        return new ProductDetails(id, ProductType.SUBS, product.optString("title"), product.optString("description"),
                offers);
    }

    /** The catalogue's product with this id, or null. */
    private static synchronized JSONObject product(String id) {
        if (products == null) {
            try (InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE)) {
                if (in == null) {
                    throw new IllegalStateException("The store's catalogue " + CATALOGUE + " is not on the classpath.");
                }
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                products = new JSONObject(text).getJSONArray("products");
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("The store's catalogue " + CATALOGUE + " cannot be read.", e);
            }
        }
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product != null && product.optString("id").equals(id)) {
                return product;
            }
        }
        return null;
    }
}
