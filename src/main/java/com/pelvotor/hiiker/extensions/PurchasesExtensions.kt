package com.pelvotor.hiiker.extensions

import android.content.Context
import android.util.Log
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.pelvotor.hiiker.modules.purchase.enums.PurchasePlan
import com.pelvotor.hiiker.modules.purchase.enums.PurchasePlanDuration
import kotlin.math.roundToInt

/**
 * The customer's purchases as RevenueCat knows them. The callback is called only with customer info
 * that RevenueCat returned; when it cannot tell (no store, no connection), nothing is called and
 * nothing is unlocked.
 */
fun Purchases.getConfiguredCustomerInfo(callback: (CustomerInfo) -> Unit) {
    // The default policy may answer from RevenueCat's cache without a network call.
    getCustomerInfoWith(false, callback)
}

@JvmName("getConfiguredCustomerInfoOf")
fun getConfiguredCustomerInfo(purchases: Purchases, completion: (CustomerInfo) -> Unit) =
    purchases.getConfiguredCustomerInfo(completion)

/**
 * As getConfiguredCustomerInfo; with fetchCurrent the customer info is asked of RevenueCat again
 * rather than taken from its cache (after a purchase, say).
 */
fun Purchases.getCustomerInfoWith(fetchCurrent: Boolean = false, callback: (CustomerInfo) -> Unit) {
    // FETCH_CURRENT always asks the server; the default policy may use the cache.
    val fetchPolicy = if (fetchCurrent) CacheFetchPolicy.FETCH_CURRENT else CacheFetchPolicy.default()
    getCustomerInfo(fetchPolicy, object : ReceiveCustomerInfoCallback {
        override fun onReceived(customerInfo: CustomerInfo) {
            callback(customerInfo)
        }

        // Errors are only logged and the callback is never called, so callers must not wait on it
        // to end a loading state.
        override fun onError(error: PurchasesError) {
            Log.e("Purchases", "getCustomerInfo: ${error.message}")
        }
    })
}

/**
 * The offerings on sale. When RevenueCat cannot give them, the error is shown to the user if a
 * context is given, and the callback is not called.
 */
fun Purchases.getConfiguredOfferings(context: Context?, callback: (Offerings) -> Unit) {
    getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) {
            callback(offerings)
        }

        // Always logged; shown to the user only when a context is given, as RevenueCat's message.
        override fun onError(error: PurchasesError) {
            Log.e("Purchases", "getOfferings: ${error.message}")
            context?.handleAllErrorsToast(error.message)
        }
    })
}

/**
 * As getConfiguredOfferings, after the customer's attributes have been sent, so that offerings
 * that depend on them (a redeemed promo code, say) are current.
 */
fun Purchases.getConfiguredSyncAttributesAndOfferings(context: Context?, callback: (Offerings) -> Unit) {
    // RevenueCat decides whether the attributes need sending; on success the callback gets the
    // offerings.
    syncAttributesAndOfferingsIfNeeded(object : SyncAttributesAndOfferingsCallback {
        override fun onSuccess(offerings: Offerings) {
            callback(offerings)
        }

        override fun onError(error: PurchasesError) {
            Log.e("Purchases", "syncAttributesAndOfferings: ${error.message}")
            context?.handleAllErrorsToast(error.message)
        }
    })
}

/**
 * True while the customer's "pro_plus" entitlement is active.
 */
fun CustomerInfo.isProPlus(): Boolean {
    // The entitlement is looked up by the enum's name, so renaming pro_plus breaks the check; a
    // missing entitlement gives false.
    return entitlements[PurchasePlan.pro_plus.name]?.isActive == true
}

/**
 * The property's getter would take the JVM name isProPlus, the same as the function's, so it is
 * renamed.
 */
@get:JvmName("isProPlusValue")
val CustomerInfo.isProPlus: Boolean
    get() = isProPlus()

/**
 * Any current offering but the "standard" one is a sale, and so is having no current offering.
 */
val Offerings.isSale: Boolean
    get() = current?.identifier != "standard"

/**
 * How much cheaper the current offering's annual Pro+ package is than the standard one's, in
 * percent; null when either price is unknown.
 */
val Offerings.salePercent: Int?
    get() {
        val salePrice = current?.hiikerPackage(PurchasePlanDuration.annual, PurchasePlan.pro_plus)
            ?.product?.price?.amountMicros ?: return null
        val standardPrice = get("standard")?.hiikerPackage(PurchasePlanDuration.annual, PurchasePlan.pro_plus)
            ?.product?.price?.amountMicros ?: return null
        // A sale price no lower than the standard one, or a standard price of zero, gives no
        // percentage.
        if (standardPrice <= 0 || salePrice >= standardPrice) return null
        // E.g. micros 29990000 against 39990000: 100 - 74.99 = 25.01, rounding to 25.
        return (100 - salePrice * 100.0 / standardPrice).roundToInt()
    }

/**
 * True when the current offering's annual Pro+ package starts with a free trial.
 */
fun Offerings.isFreeTrialAvailable(): Boolean {
    // Only the default option's free phase counts; other options of the product are not checked.
    return current?.hiikerPackage(PurchasePlanDuration.annual, PurchasePlan.pro_plus)
        ?.product?.defaultOption?.freePhase != null
}

/**
 * The offering's package for a plan and duration.
 */
fun Offering.hiikerPackage(duration: PurchasePlanDuration, plan: PurchasePlan): Package? =
    availablePackages.plan(duration, plan)

/**
 * The package named "<plan>_<duration>", such as pro_plus_annual.
 */
fun List<Package>.plan(duration: PurchasePlanDuration, plan: PurchasePlan): Package? =
    firstOrNull { it.identifier == "${plan.name}_${duration.name}" }
