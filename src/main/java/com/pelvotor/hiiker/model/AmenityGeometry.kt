/*
 * Holds an amenity's geometry type and coordinate list, and converts the coordinates to a Mapbox
 * LatLng.
 */
package com.pelvotor.hiiker.model

import com.mapbox.mapboxsdk.geometry.LatLng

data class AmenityGeometry(var type:String, var coordinates: ArrayList<Double>){
    fun coordinatesToLatLng():LatLng{
        // Index 1 becomes latitude and index 0 longitude; fewer than two entries throws.
        return LatLng(coordinates[1],coordinates[0])
    }
}
