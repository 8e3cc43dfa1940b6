/*
 * Names a feature with isFree, isPro and isProPlus flags, where isPro defaults to true.
 */
package com.pelvotor.hiiker.models

data class Features(
    var feature: String,
    var isFree: Boolean,
    var isPro: Boolean = true,
    var isProPlus: Boolean,
    var highlight: Boolean = false
)
