package com.pelvotor.hiiker.extensions

import com.google.gson.Gson
import com.mapbox.geojson.FeatureCollection

/**
 * A planned trail's geojsonFeatureCollection as the API sends it (the JSON object, or its text) as
 * a FeatureCollection of its markers and lines.
 */
fun fromPlannedTrail(geojsonFeatureCollection: Any): FeatureCollection =
    FeatureCollection.fromJson(geojsonFeatureCollection as? String ?: Gson().toJson(geojsonFeatureCollection))

/**
 * A string is parsed as it is; any other value is first written out as JSON by Gson.
 */
@JvmName("fromPlannedTrailOf")
fun Any.fromPlannedTrail(): FeatureCollection = fromPlannedTrail(this)
