package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import java.util.Collections

/**
 * Turns a trail's collection round in place, for a trail walked the other way: the features come
 * in reverse order and each line runs from its end to its start. Other features keep their
 * geometry. Returns the same collection, for the callers that store it.
 */
fun FeatureCollection.reverse(): FeatureCollection {
    val features = features() ?: return this
    // The collection's own list is reversed, so every holder of this collection sees the new
    // order.
    Collections.reverse(features)
    // Reversing the feature order alone would leave each line running forward, so line features
    // are rebuilt reversed, keeping properties and id.
    features.replaceAll { feature ->
        when (val geometry = feature.geometry()) {
            is LineString -> Feature.fromGeometry(
                LineString.fromLngLats(geometry.coordinates().reversed()), feature.properties(), feature.id()
            )
            is MultiLineString -> Feature.fromGeometry(
                MultiLineString.fromLngLats(geometry.coordinates().reversed().map { it.reversed() }),
                feature.properties(), feature.id()
            )
            else -> feature
        }
    }
    return this
}
