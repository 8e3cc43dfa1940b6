package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * Clear the geoJsonSource on the map - remove all features.
 */
public fun GeoJsonSource.clear() {
    // Setting an empty FeatureCollection replaces all existing features rather than removing them
    // one by one.
    val clearFeatureCollection = FeatureCollection.fromFeatures(emptyList<Feature>())
    featureCollection(clearFeatureCollection)
}
