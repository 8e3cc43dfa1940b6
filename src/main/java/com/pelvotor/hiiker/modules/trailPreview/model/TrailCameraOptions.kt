package com.pelvotor.hiiker.modules.trailPreview.model

/**
 * Configuration options for trail preview camera behavior
 */
data class TrailCameraOptions(
    // Elevation-aware tilting
    val useElevationAwarePitch: Boolean = true,
    var basePitch: Double = 65.0,     // Default pitch angle
    val minPitch: Double = 45.0,      // Minimum pitch
    val maxPitch: Double = 80.0,      // Maximum pitch
    val pitchDamping: Double = 0.1,   // How quickly pitch changes (0-1, lower = more damping)
    val gradientThreshold: Double = 5.0, // Minimum gradient % to apply pitch changes
    val pitchPerGradientPercent: Double = 1.5, // How much pitch changes per % of gradient
    val elevationLookAheadMultiplier: Double = 2.0, // How much more to look ahead vs bearing

    // Extreme downhill settings
    val downhillPitchMultiplier: Double = 1.8,  // Amplifies downhill angle changes

    // Smoothing for natural camera motion
    val smoothingFactor: Double = 0.9 ,  // Higher = smoother but less responsive (0-1)
    val minDegreesPerFrame: Double = 0.1,
    val maxDegreesPerFrame: Double = 0.5
)
