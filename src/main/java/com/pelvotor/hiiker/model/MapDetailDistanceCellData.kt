/*
 * Holds ten mutable strings for a map detail distance cell, five of them paired with a same-named
 * Value field, and offers two ways to build one.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import com.mapbox.mapboxsdk.geometry.LatLng

data class MapDetailDistanceCellData(
    var distanceFromTrailStart: String,
    var distanceOffTrail: String,
    var distanceFromUser: String,
    var hikeTimeFromUserLocation: String,
    var elevationGainFromUserLocation: String,
    var distanceFromTrailStartValue: String,
    var distanceOffTrailValue: String,
    var distanceFromUserValue: String,
    var hikeTimeFromUserLocationValue: String,
    var elevationGainFromUserLocationValue: String
) {
    companion object {
        suspend fun new(
            trailLocation: LatLng?,
            polyline: WMTPolyline,
            userLocation: LatLng?,
            application: Application
        ): MapDetailDistanceCellData? {
            // Delegates entirely to the polyline; both locations may be null, and the result may
            // be null.
            return polyline.toStageCellData(trailLocation, userLocation, application)
        }

        fun empty(): MapDetailDistanceCellData {
            // All ten fields are empty strings.
            return MapDetailDistanceCellData("", "", "", "", "", "", "", "", "", "")
        }
    }
}
