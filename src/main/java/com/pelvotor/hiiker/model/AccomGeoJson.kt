/*
 * Top-level GeoJSON collection: a type string and its accommodation features.
 */
package com.pelvotor.hiiker.model

data class AccomGeoJson (
        var type: String,
        var features: ArrayList<AccomFeature>
)
