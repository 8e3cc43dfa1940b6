/*
 * Immutable marker record pairing a Mapbox Point with its id, snap flag and offsets.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.mapbox.geojson.Point

data class PlannerMarkerState(
    val point: Point,
    val snap: Boolean,
    val objectId: String,
    val iconRotation: Double,
    val textOffset: List<Double>
)
