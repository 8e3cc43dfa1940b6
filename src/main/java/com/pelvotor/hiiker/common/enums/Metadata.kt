/*
 * Serializable, mutable bundle of descriptive fields, photos and summary statistics; every field
 * has a default, so it can be built with no arguments and filled in later.
 */
package com.pelvotor.hiiker.common.enums

import com.pelvotor.hiiker.type.JSON

data class Metadata(
    var photos: ArrayList<String> = arrayListOf(),
    var photosMetadata: List<JSON>? = null,
    var title: String? = null,
    var trailDescription: String? = null,
    var visibility: String? = null,
    var id: Int? = null,
    var durationMinutes: Double? = null,
    var distanceMeters: Double? = null,
    var elevationGainMeters: Double? = null,
    var hikeTimeSeconds: Double? = null
) : java.io.Serializable
