package com.pelvotor.hiiker.modules.trailPreview.model

import com.mapbox.geojson.Point

/**
 * Extended data class to hold sampled point data with computed metrics
 */
data class SampledPointData(
    val position: Point,
    val distance: Double,
    var elevation: Double = 0.0,
    var bearing: Double = 0.0,
    var pitch: Double = 0.0,
    var targetBearing: Double = 0.0
)
