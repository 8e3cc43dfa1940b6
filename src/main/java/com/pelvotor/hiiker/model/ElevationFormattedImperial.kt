package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT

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
            // suffixes are the imperial units feet and miles.
            return ElevationFormattedImperial(
                (MetricAndImperialConversions.convertMetresToFeet(currentElevation).roundToInt().toString() + IMPERIAL_UNIT.feet),
                (MetricAndImperialConversions.convertKMToMiles(distance).roundToInt().toString() + IMPERIAL_UNIT.miles),
                (MetricAndImperialConversions.convertMetresToFeet(remainingElevation).roundToInt().toString() + IMPERIAL_UNIT.feet)
            )
        }

    }
}
