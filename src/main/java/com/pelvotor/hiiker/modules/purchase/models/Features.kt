/*
 * Describes one feature name and which tiers (free, Pro, Pro Plus) include it.
 */
package com.pelvotor.hiiker.modules.purchase.models

data class Features(
    var feature: String,
    var isFree: Boolean,
    var isPro: Boolean = true,
    var isProPlus: Boolean,
    var highlight: Boolean = false
)
