/*
 * Wraps a RevenueCat Package with the app's PackageType, a price string and an optional old price
 * that defaults to null.
 */
package com.pelvotor.hiiker.models

import com.revenuecat.purchases.Package
import com.pelvotor.hiiker.modules.purchase.enums.PackageType

data class PurchasePackage(
    var packageType: PackageType,
    var price: String,
    var revenueCatPackage: Package,
    var oldPrice: String? = null
)
