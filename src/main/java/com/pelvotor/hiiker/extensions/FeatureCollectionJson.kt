package com.pelvotor.hiiker.extensions

import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.FeatureCollection

/**
 * The collection as a JSON object (maps, lists, numbers and strings), the form a GraphQL JSON
 * input takes.
 */
fun FeatureCollection.toJsonObject(): Map<String, Any> =
    gson.fromJson(toJson(), object : TypeToken<Map<String, Any>>() {}.type)
