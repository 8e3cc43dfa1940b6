/*
 * A Gson-mapped elevation sample that converts to a Mapbox Point.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

data class HiikerElevationElement(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("elevation")
    val elevation: Double
) {
    fun toPoint(): Point {
        // fromLngLat takes longitude first, so lng comes before lat here, and elevation becomes
        // the altitude.
        return Point.fromLngLat(lng, lat, elevation)
    }
}
