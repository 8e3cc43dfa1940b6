package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Feature
import com.pelvotor.hiiker.modules.explore.models.TrailDocument

/**
 * The trail a marker of the explore map stands for: its properties are the trail document the
 * search returned (Typesense.toGeoJson). A cluster's feature carries only its point count, so it
 * gives null.
 */
fun Feature.trailDocument(): TrailDocument? {
    val properties = properties() ?: return null
    // A cluster has no id, which is how it is told apart from a trail.
    if (!properties.has("id")) return null
    return gson.fromJson(properties, TrailDocument::class.java)
}
