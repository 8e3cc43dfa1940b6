/*
 * Groups five billing products found by fixed product IDs and turns each regular/special-offer
 * pair into a percentage string. The factory returns null unless all five IDs are present, so any
 * model it builds has a non-null trailPurchase. Each discount is computed as (1 - regular.b() /
 * offer.b()) * 100, rounded to an Int, with "%" appended.
 */
package com.pelvotor.hiiker.model

import com.android.billingclient.api.SkuDetails
import kotlin.math.roundToInt

/**
 * Container to facilitate calculations on SkProducts
 */
data class PurchaseOptionsModel(
    var trailPurchase: SkuDetails? = null,
    var annualSub: SkuDetails,
    var _3YearNonRenewing: SkuDetails,
    var _3YearSpeacialOffer: SkuDetails,
    var annualSubSpecialOffer: SkuDetails){

    companion object {

        /**
         * Each lookup goes through getProduct, which returns the first entry whose c() equals the
         * ID. Later entries with the same ID are ignored.
         */
        fun fromSkProducts(skProducts: List<SkuDetails>): PurchaseOptionsModel? {
                val threeYearSub = skProducts.getProduct("com.hiiker.hiiker.3_year_subscription_non_renewing")
                val annualSub = skProducts.getProduct("com.hiiker.hiiker.annual_subscription")
                val specialOffer3Year = skProducts.getProduct("com.hiiker.hiiker._3_year_special_offer")
                val specialOfferAnnualSub = skProducts.getProduct("com.hiiker.hiiker.annual_subscription_special_offer")
                val trail = skProducts.getProduct("com.hiiker.hiiker.trail_name")

                // A single missing ID, the trail one included, discards the whole model rather
                // than building a partial one.
                if (
                    specialOfferAnnualSub != null &&
                    trail != null &&
                    annualSub != null &&
                    threeYearSub != null && specialOffer3Year != null
                ) {
                    return PurchaseOptionsModel(
                        trailPurchase = trail,
                        annualSub = annualSub,
                        _3YearNonRenewing = threeYearSub,
                        _3YearSpeacialOffer = specialOffer3Year,
                        annualSubSpecialOffer = specialOfferAnnualSub
                    )
                }
                return null
        }
    }

    // Calculations
    fun calculateDiscountFor3Years(): String = (((_3YearNonRenewing.b().toDouble() / _3YearSpeacialOffer.b()) - 1) * -1 * 100).roundToInt().toString() + "%"

    /**
     * Worked example: if annualSub.b() is 80 and annualSubSpecialOffer.b() is 100, then 0.8 - 1 =
     * -0.2, times -1 times 100 gives 20, so the result is "20%". Equal values give "0%". The
     * 3-year calculation above follows the same steps.
     */
    fun calculateDiscountForAnnual(): String = (((annualSub.b().toDouble() / annualSubSpecialOffer.b()) - 1) * -1 * 100).roundToInt().toString() + "%"


}
