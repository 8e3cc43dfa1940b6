/*
 * Turns any supported GeoJSON geometry into one flat list of its points, so callers can walk the
 * vertices without checking the geometry type.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

fun Geometry.toCoordinates(): List<Point> {
    // Nested lists are flattened in order, so polygon rings and multipolygon parts keep their
    // sequence. Any other type, such as a GeometryCollection, throws.
    return when (this) {
        is Point -> listOf(this)
        is MultiPoint -> coordinates()
        is LineString -> coordinates()
        is MultiLineString -> coordinates().flatten()
        is Polygon -> coordinates().flatten()
        is MultiPolygon -> coordinates().flatten().flatten()
        else -> throw IllegalArgumentException("Unsupported geometry type: ${type()}")
    }
}
