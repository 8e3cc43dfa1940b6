/*
 * Flattens every segment of the first GPX track into one ordered point list, fetches elevation for
 * it and appends the result to the caller's list.
 */
package com.pelvotor.hiiker.helpers

import com.mapbox.geojson.Point
import io.ticofab.androidgpxparser.parser.domain.Gpx

private suspend fun addTrackLatLngs(latLngs: ArrayList<Point>, gpx: Gpx): Boolean {
    // process the segments of the first track

    val trackPoints = gpx.tracks[0]
        .trackSegments.map {
            it.trackPoints
        }.flatten().map {
            Point.fromLngLat(it.longitude, it.latitude)
        }

    return latLngs.addAll(GPXHelper.fetchElevation(trackPoints as ArrayList<Point>))
}
