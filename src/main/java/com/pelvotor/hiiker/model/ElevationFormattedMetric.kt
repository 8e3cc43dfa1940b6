/*
 * Holds current elevation, distance and remaining elevation as metric display strings, and the
 * builder makes them from raw floats without converting them.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.model.trail.METRIC_UNIT

import kotlin.math.roundToInt

data class ElevationFormattedMetric(
    override val currentElevation: String,
    override val distance: String,
    override val remainingElevation: String
) : ElevationFormatt() {

    companion object {
        fun elevationFormatBuilder(
            currentElevation: Float,
            distance: Float,
            remainingElevation: Float
        ) : ElevationFormattedMetric {
            // roundToInt breaks ties upward, so 12.5 becomes 13 and -2.5 becomes -2 before the
            // suffix is appended. A NaN input throws IllegalArgumentException.
            return ElevationFormattedMetric(
                (currentElevation.roundToInt().toString() + METRIC_UNIT.meters),
                (distance.roundToInt().toString() + METRIC_UNIT.km ),
                (remainingElevation.roundToInt().toString() + METRIC_UNIT.meters)
            )
        }
    }
}
