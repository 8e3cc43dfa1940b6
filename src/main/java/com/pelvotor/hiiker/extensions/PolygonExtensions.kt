/*
 * Tests whether a polygon's bounding box covers nearly the whole globe.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Polygon
import kotlin.math.abs

fun Polygon.isApproximatelyGlobal(): Boolean {
    val bounds = this.coordinates().getBoundCoordinatesForPolygon()
    val longitudeSpan = abs(bounds.northEast.longitude() - bounds.southWest.longitude())
    val latitudeSpan = abs(bounds.northEast.latitude() - bounds.southWest.latitude())
    // Both spans must pass. For example, -180 to 180 longitude and -80 to 85 latitude span 360 and
    // 165, so the polygon counts.
    return longitudeSpan >= 180.0 && latitudeSpan >= 160.0
}
