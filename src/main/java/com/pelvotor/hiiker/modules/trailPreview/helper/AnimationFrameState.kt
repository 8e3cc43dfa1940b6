package com.pelvotor.hiiker.modules.trailPreview.helper

import com.mapbox.geojson.Point

/**
 * A data class to hold the complete state of a single frame in the animation.
 */
data class AnimationFrameState(
    val currentMapPosition: Point,
    val currentElevation: Double,
    val currentDistanceKm: Double,
    val cameraBearing: Double,
    val cameraPitch: Double,
    val progressLineCoordinates: List<Point>,
    val normalizedProgressT: Double,
    val isInitialState: Boolean = false,
    val isFinished: Boolean = false
)
