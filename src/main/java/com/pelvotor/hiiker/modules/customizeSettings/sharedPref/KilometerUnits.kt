/*
 * Converts a distance given in kilometers into the large unit named by a MeasurementPref, passes
 * it to roundTo2Digit, and can format it with that unit's symbol. When asked, values under 1 km go
 * instead to MeterUnits in the preference's small unit. Results depend on the preference argument,
 * not on the receiver entry.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import com.pelvotor.hiiker.extensions.roundTo2Digit

enum class KilometerUnits {
    Kilometer,
    Miles,
    NauticalMiles,
    LightYears;

    fun bigUnitValue(
        preference: MeasurementPref,
        value: Double,
        convertToSmallUnitBelow1000M: Boolean = false
    ): Double {
        // Only values strictly below 1 km switch units: 0.4 becomes 400 meters before MeterUnits
        // converts it, while exactly 1.0 stays in the large unit.
        if (convertToSmallUnitBelow1000M && value < 1) {
            return MeterUnits.convertMeterTo(value * 1000, preference.meter())
        }
        return convertKilometerTo(value, preference.kilometer())
    }

    fun bigUnitFormatted(
        preference: MeasurementPref,
        value: Double,
        convertToSmallUnitBelow1000M: Boolean = false
    ): String {
        if (convertToSmallUnitBelow1000M && value < 1) {
            val meterValue = MeterUnits.convertMeterTo(value * 1000, preference.meter())
            return "$meterValue ${preference.meter().symbol()}"
        }

        val bigValue = convertKilometerTo(value, preference.kilometer())
        return "$bigValue ${preference.kilometer().symbol()}"
    }

    fun symbol(): String {
        return when (this) {
            Kilometer -> "km"
            Miles -> "mi"
            NauticalMiles -> "nmi"
            LightYears -> "ly"
        }
    }

    /**
     * Factor from kilometers to this unit; for example, 5 km in Miles is 5 × 0.621371 = 3.106855
     * before rounding.
     */
    fun kilometerToUnitMultiplier(): Double {
        return when (this) {
            Kilometer -> 1.0
            Miles -> 0.621371
            NauticalMiles -> 0.539957
            LightYears -> 1.0570008340247e-13
        }
    }

    companion object {
        fun convertKilometerTo(value: Double, units: KilometerUnits): Double {
            return (value * units.kilometerToUnitMultiplier()).roundTo2Digit()
        }
    }

    /**
     * Reverses the conversion by dividing by the same factors, with no rounding: 3.106855 mi /
     * 0.621371 gives 5 km.
     */
    fun toKilometers(value: Double): Double {
        val multiplier = when (this) {
            Kilometer -> 1.0
            Miles -> 0.621371
            NauticalMiles -> 0.539957
            LightYears -> 1.0570008340247e-13
        }
        return value / multiplier
    }
}
