package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.io.WKTWriter

/**
 * Rings are joined end to end with no break, so one ring's closing point links straight to the
 * next ring's first point. Hole boundaries come out as part of the same line.
 */
fun MultiPolygon.toLineString(): LineString {
    // Create a list to hold all the points from all polygons
    val allPoints = mutableListOf<Point>()

    // Iterate through the coordinates of the MultiPolygon
    for (polygon in this.coordinates()) {
        // Add all the points from every ring (outer and inner) of each polygon
        for (ring in polygon) {
            allPoints.addAll(ring)
        }
    }

    // Create and return a LineString from all collected points
    return LineString.fromLngLats(allPoints)
}

/**
 * The result loses which polygon each ring came from, so outer rings and holes can't be told apart
 * afterwards.
 */
fun MultiPolygon.allPointsMultiPolygon(): List<List<Point>> {
    // One entry per ring, taken from every polygon in the MultiPolygon
    return this.coordinates().flatten()
}

fun MultiPolygon.toJTSMultiPolygon(): org.locationtech.jts.geom.MultiPolygon {
    // GeometryFactory needed to create JTS geometries
    val geometryFactory = GeometryFactory()

    // Convert each Polygon to JTS Polygon
    val jtsPolygons = this.polygons().map { polygon ->
        val exteriorRing = geometryFactory.createLinearRing(
            polygon.outer()?.coordinates()?.map { Coordinate(it.longitude(), it.latitude()) }?.toTypedArray()
                ?: arrayOf()
        )

        val holes: Array<LinearRing> = polygon.inner()?.map { inner ->
            geometryFactory.createLinearRing(
                inner.coordinates().map { Coordinate(it.longitude(), it.latitude()) }.toTypedArray()
            )
        }?.toTypedArray() ?: arrayOf()

        geometryFactory.createPolygon(exteriorRing, holes)
    }.toTypedArray()

    // Create the MultiPolygon using GeometryFactory
    return geometryFactory.createMultiPolygon(jtsPolygons)
}

/**
 * The output is JTS WKT, e.g. "MULTIPOLYGON (((0 0, 1 0, 1 1, 0 0)))", with longitude first in
 * each pair.
 */
fun MultiPolygon.multiPolygonToWKT(): String {
    val jtsMultiPolygon = this.toJTSMultiPolygon()
    val writer = WKTWriter()
    return writer.write(jtsMultiPolygon)
}

fun String.fromWKT(): MultiPolygon {
    if (!this.startsWith("MULTIPOLYGON")) {
        throw IllegalArgumentException("Invalid WKT: Not a MULTIPOLYGON")
    }

    // The outer split on ")), ((" separates polygons, so each piece holds one polygon's rings.
    // The inner split on "), (" then separates the exterior ring from any interior rings.
    val polygons = this.substringAfter("MULTIPOLYGON")
        .trim(' ', '(', ')')
        .split(")), ((")
        .map { polygonStr ->
            val rings = polygonStr.split("), (")

            val exteriorRing = rings.first().trim('(', ')').parseCoordinates()
            val interiorRings = rings.drop(1).map { it.trim('(', ')').parseCoordinates() }

            Polygon.fromOuterInner(LineString.fromLngLats(exteriorRing),
                interiorRings.map { LineString.fromLngLats(it) }
            )
        }

    return MultiPolygon.fromPolygons(polygons)
}

fun String.parseCoordinates(): List<Point> {
    return this.split(", ").map {
        it.split(" ").map { coord -> coord.toDouble() }
    }.map { pair ->
        Point.fromLngLat(pair[0], pair[1])
    }
}

fun MultiPolygon.toFeatureCollection(): FeatureCollection {
    return FeatureCollection.fromFeature(Feature.fromGeometry(this))
}
