package com.pelvotor.hiiker.extensions

import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point

/**
 * The lines of the collection's features (LineString and MultiLineString geometries, in feature
 * order) as one MultiLineString; features of other geometries add nothing.
 */
fun FeatureCollection.toMultiLineString(): MultiLineString {
    val lines = features().orEmpty().flatMap { feature ->
        when (val geometry = feature.geometry()) {
            is LineString -> listOf(geometry)
            is MultiLineString -> geometry.lineStrings()
            else -> emptyList()
        }
    }
    return MultiLineString.fromLineStrings(lines)
}

/**
 * Every point of the collection's lines, in order, from the first line's start to the last
 * line's end; empty when it has no lines.
 */
fun FeatureCollection.allPointsOnLine(): List<Point> {
    return toMultiLineString().coordinates().flatten()
}

@JvmName("allPointsOnLineOf")
fun allPointsOnLine(featureCollection: FeatureCollection): List<Point> {
    return featureCollection.allPointsOnLine()
}

/**
 * A live locator session's node in the Firebase database (a GeoJSON feature, as the database
 * returns it: maps and lists) as a collection of that one feature.
 */
fun Any.fromLiveLocatorFirebaseSnapshot(): FeatureCollection {
    return FeatureCollection.fromFeature(Feature.fromJson(Gson().toJson(this)))
}

@JvmName("fromLiveLocatorFirebaseSnapshotOf")
fun fromLiveLocatorFirebaseSnapshot(geoJsonFeature: Any): FeatureCollection {
    return geoJsonFeature.fromLiveLocatorFirebaseSnapshot()
}
