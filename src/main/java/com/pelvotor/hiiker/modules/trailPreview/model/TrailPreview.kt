package com.pelvotor.hiiker.modules.trailPreview.model

// Define speed presets
val SPEED_CONFIGS = mapOf(
    "slow" to SpeedConfig(
        durationPerKm = 10000L, lookAhead = 75, samplingDensity = 0.005,
        maxDegreesPerFrame = 30.0,
        minDegreesPerFrame = 10.0
    ),

    "medium" to SpeedConfig(
        durationPerKm = 4000L, lookAhead = 8, samplingDensity = 0.01,
        maxDegreesPerFrame = 0.25,
        minDegreesPerFrame = 0.1
    ),
    "fast" to SpeedConfig(
        durationPerKm = 1500L, lookAhead = 5, samplingDensity = 0.02,
        maxDegreesPerFrame = 0.35,
        minDegreesPerFrame = 0.2
    ),
    "ultrafast" to SpeedConfig(
        durationPerKm = 800L, lookAhead = 5, samplingDensity = 0.03,
        maxDegreesPerFrame = 0.5,
        minDegreesPerFrame = 0.25
    ),

    "hyperspeed" to SpeedConfig(
        durationPerKm = 400L,
        lookAhead = 10,
        samplingDensity = 0.04,
        maxDegreesPerFrame = 0.8,
        minDegreesPerFrame = 0.3
    )
)
