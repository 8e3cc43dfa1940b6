package com.pelvotor.hiiker.modules.purchase.models

/**
 * Pairs a drawable resource ID with a list of country strings.
 */
data class ProFeaturesMaps(
    var drawableResource: Int,
    var countries: ArrayList<String>
)
