/*
 * Turns the first route of a parsed GPX into Mapbox points, fetches their elevation, and appends
 * the result to the caller's list.
 */
package com.pelvotor.hiiker.helpers

import com.mapbox.geojson.Point
import io.ticofab.androidgpxparser.parser.domain.Gpx

private suspend fun addRouteLatLngs(latLngs: ArrayList<Point>, gpx: Gpx): Boolean {
    // process the route points of the first route

    val routePoints = gpx.routes[0].routePoints

    val transformedRoutePoints = routePoints.map {
        // fromLngLat takes longitude before latitude.
        Point.fromLngLat(it.longitude, it.latitude)
    }

    return latLngs.addAll(
        GPXHelper.fetchElevation(
            transformedRoutePoints as ArrayList<Point>
        )
    )
}
