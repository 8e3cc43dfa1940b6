package com.pelvotor.hiiker.extensions

import com.google.android.gms.maps.model.LatLng

/**
 * The last camera of the main map, kept as JSON under "SavedCenter" so the maps open where the user
 * left them.
 */
data class SavedCenter(
    val latLng: LatLng,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)
