/*
 * Stores coordinates as longitude then latitude, swapped into a LatLng for mapping.
 */
package com.pelvotor.hiiker.model

import com.mapbox.mapboxsdk.geometry.LatLng

data class StageGeometry(var type: String, var coordinates: ArrayList<Double>) {
    fun coordinatesToLatLng() : LatLng = LatLng(coordinates[1], coordinates[0])
}
