package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point

/**
 * Where the line built so far ends: the last coordinate of the collection's last LineString, or
 * null when the collection holds no line with a point yet.
 */
fun getLastPointInLineString(featureCollection: FeatureCollection): Point? =
    featureCollection.features()
        ?.mapNotNull { it.geometry() as? LineString }
        ?.lastOrNull { it.coordinates().isNotEmpty() }
        ?.coordinates()
        ?.last()
