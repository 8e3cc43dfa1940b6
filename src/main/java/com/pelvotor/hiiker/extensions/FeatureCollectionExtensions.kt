package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

/** Every point of every feature's geometry, in the order they come. */
fun FeatureCollection.allPoints(): List<Point> =
    features().orEmpty().flatMap { feature -> feature.geometry()?.let { points(it) }.orEmpty() }

/** The points of the collection's lines (LineString and MultiLineString features), in order. */
fun FeatureCollection.allPointsOnLine(): List<Point> =
    features().orEmpty().flatMap { feature ->
        when (val geometry = feature.geometry()) {
            is LineString -> geometry.coordinates()
            is MultiLineString -> geometry.coordinates().flatten()
            else -> emptyList()
        }
    }

@JvmName("allPointsOnLineOf")
fun allPointsOnLine(featureCollection: FeatureCollection): List<Point> = featureCollection.allPointsOnLine()

private fun points(geometry: Geometry): List<Point> = when (geometry) {
    is Point -> listOf(geometry)
    is MultiPoint -> geometry.coordinates()
    is LineString -> geometry.coordinates()
    is MultiLineString -> geometry.coordinates().flatten()
    is Polygon -> geometry.coordinates().flatten()
    is MultiPolygon -> geometry.coordinates().flatten().flatten()
    is GeometryCollection -> geometry.geometries().flatMap { points(it) }
    else -> emptyList()
}
