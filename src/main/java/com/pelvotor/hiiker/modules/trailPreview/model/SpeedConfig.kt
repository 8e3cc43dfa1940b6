package com.pelvotor.hiiker.modules.trailPreview.model

// Data class for speed-dependent parameters
data class SpeedConfig(
    val durationPerKm: Long,
    val lookAhead: Int,
    val samplingDensity: Double,
    val maxDegreesPerFrame: Double,
    val minDegreesPerFrame: Double
)
