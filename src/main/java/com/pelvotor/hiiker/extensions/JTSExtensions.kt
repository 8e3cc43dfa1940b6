package com.pelvotor.hiiker.extensions

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon

/**
 * Converts a Mapbox Polygon to a JTS Polygon.
 * @return JTS Polygon corresponding to the Mapbox Polygon.
 */

fun com.mapbox.geojson.Polygon.toJTSPolygon(): Polygon {
    val factory = GeometryFactory()
    var jtsCoordinates = coordinates().get(0).map { point ->
        Coordinate(point.longitude(), point.latitude())
    }.toTypedArray()
    // JTS linear rings must be closed, so the first coordinate is appended when the ring is open.
    if (jtsCoordinates.first() != jtsCoordinates.last()) {
        jtsCoordinates = jtsCoordinates.plus(Coordinate(jtsCoordinates.first()!!.x, jtsCoordinates.first()!!.y))
    }
    // Only the outer ring is used; any holes in the Mapbox polygon are dropped.
    val linearRing: LinearRing = factory.createLinearRing(jtsCoordinates)
    return factory.createPolygon(linearRing)
}
