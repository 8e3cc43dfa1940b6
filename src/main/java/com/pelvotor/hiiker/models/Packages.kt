/*
 * Holds display text, prices and RevenueCat packages for one subscription option across monthly,
 * annual and three-year terms.
 */
package com.pelvotor.hiiker.models

import com.revenuecat.purchases.Package

/**
 * selectedPrice and selectedProduct take the monthly values only at construction, so later changes
 * to the monthly fields leave them unchanged.
 */
data class Packages(
    var name: String,
    var image: Int,
    var showSubText: Boolean,
    var monthlyPrice: String,
    var oneYearPrice: String,
    var threeYearPrice: String,
    var subText: String,
    var color: Int,
    var selectedPackage: String = "Monthly",
    var selectedPrice: String = monthlyPrice,
    var monthlyPackage: Package? = null,
    var annualPackage: Package? = null,
    var threeYearPackage: Package? = null,
    var selectedProduct: Package? = monthlyPackage

)
