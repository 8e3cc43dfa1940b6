/*
 * Pairs an integer drawable value with a mutable list of country strings.
 */
package com.pelvotor.hiiker.models

data class ProFeaturesMaps(
    var drawableResource: Int,
    var countries: ArrayList<String>
)
