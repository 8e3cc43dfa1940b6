package com.pelvotor.hiiker.extensions

import android.app.Application
import com.github.mikephil.charting.data.LineData
import com.google.gson.Gson
import com.mapbox.geojson.Feature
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

/**
 * Polygon rings are flattened as they are, so each ring's closing point, which repeats its first,
 * appears twice. Geometry collections are walked recursively; other types add nothing.
 */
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

/**
 * The lines of the collection's features (LineString and MultiLineString geometries, in feature
 * order) as one MultiLineString; features of other geometries add nothing.
 */
fun FeatureCollection.toMultiLineString(): MultiLineString {
    // A feature without geometry falls to else and adds no line.
    val lines = features().orEmpty().flatMap { feature ->
        when (val geometry = feature.geometry()) {
            is LineString -> listOf(geometry)
            is MultiLineString -> geometry.lineStrings()
            else -> emptyList()
        }
    }
    // No lines give an empty MultiLineString, not null.
    return MultiLineString.fromLineStrings(lines)
}

/**
 * Every point of the collection's lines, in order, from the first line's start to the last
 * line's end; empty when it has no lines.
 */
fun FeatureCollection.allPointsOnLine(): List<Point> {
    // Lines are joined as they come, so a point where one line ends and the next starts appears
    // twice.
    return toMultiLineString().coordinates().flatten()
}

@JvmName("allPointsOnLineOf")
fun allPointsOnLine(featureCollection: FeatureCollection): List<Point> {
    return featureCollection.allPointsOnLine()
}

/**
 * The collection's point features (a trail's markers), in order; null when it has no features.
 */
fun FeatureCollection.pointFeatures(): List<Feature>? = features()?.filter { it.geometry() is Point }

@JvmName("pointFeaturesOf")
fun pointFeatures(featureCollection: FeatureCollection): List<Feature>? = featureCollection.pointFeatures()

/**
 * A live locator session's node in the Firebase database (a GeoJSON feature, as the database
 * returns it: maps and lists) as a collection of that one feature.
 */
fun Any.fromLiveLocatorFirebaseSnapshot(): FeatureCollection {
    // Gson writes the database's maps and lists back to JSON text, which Feature.fromJson then
    // parses.
    return FeatureCollection.fromFeature(Feature.fromJson(Gson().toJson(this)))
}

@JvmName("fromLiveLocatorFirebaseSnapshotOf")
fun fromLiveLocatorFirebaseSnapshot(geoJsonFeature: Any): FeatureCollection {
    return geoJsonFeature.fromLiveLocatorFirebaseSnapshot()
}

/**
 * The elevation chart of the collection's track: its lines' points in order, as
 * LineString.toLineChartData draws them.
 */
fun FeatureCollection.toLineChartData(application: Application): LineData =
    LineString.fromLngLats(allPointsOnLine()).toLineChartData()

/**
 * The collection's track as one line (its lines' points in order, altitudes kept), which the
 * measurement tool snaps its points to.
 */
fun FeatureCollection.lineStringForMeasurementTool(): LineString = LineString.fromLngLats(allPointsOnLine())
