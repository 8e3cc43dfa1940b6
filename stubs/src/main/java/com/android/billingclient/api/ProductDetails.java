/*
 * Stand-in for ProductDetails of Google Play Billing (com.android.billingclient:billing;
 * BillingClient.java says what the stand-in does): one product of the store's catalogue. A subscription
 * has one offer per base plan and one per offer on it, each with its pricing phases; the formatted price
 * is made from the price in micros and the currency, in the device's locale, when it is asked for.
 */
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    /** How a pricing phase recurs. */
    public interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
        int FINITE_RECURRING = 2;
    }

    private final String productId;
    private final String productType;
    private final String title;
    private final String description;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType, String title, String description,
                   List<SubscriptionOfferDetails> subscriptionOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.description = description;
        // List.copyOf throws on a null list, so this is never null, while the library gives null
        // for a one-time product.
        this.subscriptionOfferDetails = List.copyOf(subscriptionOfferDetails);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Returns the title, while the library returns the product's name, which is a separate field.
     */
    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /** The price of a one-time product; every product of this store is a subscription, so none. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    /** A base plan (offerId null) or an offer on it, with the token that buys it. */
    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerId, String offerToken, List<PricingPhase> phases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        /**
         * Always empty here, while the library returns the offer's tags.
         */
        public List<String> getOfferTags() {
            return List.of();
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }

        /** The store has no installment plans. */
        public InstallmentPlanDetails getInstallmentPlanDetails() {
            return null;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = List.copyOf(pricingPhaseList);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /** A price paid every billing period (ISO 8601), for a number of cycles or for as long as it runs. */
    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;
        private final int recurrenceMode;
        private final int billingCycleCount;

        PricingPhase(long priceAmountMicros, String priceCurrencyCode, String billingPeriod, int recurrenceMode,
                     int billingCycleCount) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
            this.recurrenceMode = recurrenceMode;
            this.billingCycleCount = billingCycleCount;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            // Built on each call in the default locale, while the library returns the store's
            // string. For example, 4990000 micros in USD under Locale.US gives $4.99. An unknown
            // currency code makes Currency.getInstance throw.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
            format.setCurrency(Currency.getInstance(priceCurrencyCode));
            return format.format(BigDecimal.valueOf(priceAmountMicros, 6));
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }

        /** The number of cycles of a finite phase; 0 for one that recurs for as long as it runs. */
        public int getBillingCycleCount() {
            return billingCycleCount;
        }
    }

    /** The price of a one-time product (the catalogue has none). */
    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode, String formattedPrice) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.formattedPrice = formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    /** An installment plan's payments (the store has none). */
    public static final class InstallmentPlanDetails {
        private final int commitmentPaymentsCount;
        private final int subsequentCommitmentPaymentsCount;

        InstallmentPlanDetails(int commitmentPaymentsCount, int subsequentCommitmentPaymentsCount) {
            this.commitmentPaymentsCount = commitmentPaymentsCount;
            this.subsequentCommitmentPaymentsCount = subsequentCommitmentPaymentsCount;
        }

        public int getInstallmentPlanCommitmentPaymentsCount() {
            return commitmentPaymentsCount;
        }

        public int getSubsequentInstallmentPlanCommitmentPaymentsCount() {
            return subsequentCommitmentPaymentsCount;
        }
    }
}
