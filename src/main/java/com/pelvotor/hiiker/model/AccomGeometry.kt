package com.pelvotor.hiiker.model

import com.mapbox.mapboxsdk.geometry.LatLng
import java.io.Serializable

data class AccomGeometry (
        var type: String,
        var coordinates: ArrayList<Double>
) : Serializable {
    /**
     * For coordinates [lon, lat] = [-6.26, 53.35], this returns LatLng(53.35, -6.26).
     */
    fun coordinatesToLatLng(): LatLng {
        return LatLng(this.coordinates[1], this.coordinates[0]) // Reversed, because geoJson is LON,LAT. LatLng is LAT,LON, so they need to be reversed.
    }
}
