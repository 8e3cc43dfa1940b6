package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.model.trail.METRIC_UNIT

import kotlin.math.roundToInt

data class ElevationFormattedImperial(
    override val currentElevation: String,
    override val distance: String,
    override val remainingElevation: String
) : ElevationFormatt() {

    companion object {
        fun elevationFormatBuilder(
            currentElevation: Float,
            distance : Float,
            remainingElevation: Float
        ) : ElevationFormattedImperial {

            // Values are converted before rounding, so the rounding happens in feet and miles. The
            // suffixes still come from METRIC_UNIT.meters and METRIC_UNIT.km.
            return ElevationFormattedImperial(
                (MetricAndImperialConversions.convertMetresToFeet(currentElevation).roundToInt().toString() + METRIC_UNIT.meters),
                (MetricAndImperialConversions.convertKMToMiles(distance).roundToInt().toString() + METRIC_UNIT.km),
                (MetricAndImperialConversions.convertMetresToFeet(remainingElevation).roundToInt().toString() + METRIC_UNIT.meters)
            )
        }

    }
}
