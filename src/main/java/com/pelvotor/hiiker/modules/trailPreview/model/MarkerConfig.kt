package com.pelvotor.hiiker.modules.trailPreview.model

import androidx.annotation.DrawableRes
import com.mapbox.maps.extension.style.layers.properties.generated.IconPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment

/**
 * Configuration data class for map markers
 */
data class MarkerConfig(
    @DrawableRes val iconResId: Int,
    val width: Int = 30,
    val height: Int = 30,
    val rotationAlignment: IconRotationAlignment = IconRotationAlignment.MAP,
    val pitchAlignment: IconPitchAlignment = IconPitchAlignment.AUTO,
    val offsetX: Double = 0.0,
    val offsetY: Double = 0.0
)
