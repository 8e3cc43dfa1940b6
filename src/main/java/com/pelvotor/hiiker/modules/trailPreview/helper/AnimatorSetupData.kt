package com.pelvotor.hiiker.modules.trailPreview.helper

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.trailPreview.model.TrailCameraOptions

/**
 * Contains all the prepared data needed to initialize the animation.
 */
data class AnimatorSetupData(
    val trailLineString: LineString,
    val originalTrailCoords3D: List<Point>,
    val totalDistanceKm: Double,
    val mode: String,
    val cameraOptions: TrailCameraOptions
)
