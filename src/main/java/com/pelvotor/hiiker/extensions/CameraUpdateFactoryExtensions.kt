/*
 * Top-level helper returning the points from GeoJson.allLineStringLocations directly.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Point
import com.pelvotor.hiiker.common.enums.GeoJson

fun fromGeoJson(geoJson: GeoJson): List<Point> {
    return geoJson.allLineStringLocations()
}
