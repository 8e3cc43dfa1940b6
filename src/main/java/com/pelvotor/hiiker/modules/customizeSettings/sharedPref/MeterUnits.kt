/*
 * Converts lengths in meters to a chosen unit and back, and formats them with a unit symbol.
 * smallUnitValue and smallUnitFormatted take their target units from the passed MeasurementPref
 * rather than from the receiver entry.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.roundTo2Digit

enum class MeterUnits {
    Meter,
    Feet,
    Yards,
    Furlongs,
    Fathoms,
    Inches;

    companion object {
        /**
         * Multiplies first and then rounds with roundTo1Digit; for example, 100 m in Feet gives
         * 328.084 before rounding.
         */
        fun convertMeterTo(value: Double, units: MeterUnits): Double =
            (value * units.meterToUnitMultiplier()).roundTo1Digit()
    }

    fun smallUnitValue(
        preference: MeasurementPref,
        value: Double,
        convertToBigUnitAfter1000M: Boolean = false
    ): Double {
        // The test is strictly greater, so exactly 1000 m stays on the meter path. With the flag
        // set, 1500 m becomes 1.5 and goes through KilometerUnits in the preferred kilometer unit.
        return if (convertToBigUnitAfter1000M && value > 1000) {
            KilometerUnits.convertKilometerTo(
                (value / 1000).roundTo2Digit(),
                preference.kilometer()
            )
        } else {
            convertMeterTo(value.roundTo2Digit(), preference.meter())
        }
    }

    fun smallUnitFormatted(
        preference: MeasurementPref,
        value: Double,
        convertToBigUnitAfter1000M: Boolean = false
    ): String {
        // Uses the same branch rule as smallUnitValue and appends, after a space, the symbol of
        // whichever unit was used.
        return if (convertToBigUnitAfter1000M && value > 1000) {
            val smallUnitValue = KilometerUnits.convertKilometerTo(
                (value / 1000.0).roundTo2Digit(),
                preference.kilometer()
            )
            val smallUnit = preference.kilometer().symbol()
            "$smallUnitValue $smallUnit"
        } else {
            val smallUnitValue = convertMeterTo(value.roundTo2Digit(), preference.meter())
            val smallUnit = preference.meter().symbol()
            "$smallUnitValue $smallUnit"
        }

    }

    fun symbol(): String =
        when (this) {
            Meter -> "m"
            Feet -> "ft"
            Yards -> "yds"
            Furlongs -> "fur"
            Fathoms -> "ftm"
            Inches -> "inch"
        }

    fun meterToUnitMultiplier(): Double =
        when (this) {
            Meter -> 1.0
            Feet -> 3.28084
            Yards -> 1.09361
            Furlongs -> 0.0049709695
            Fathoms -> 0.546807
            Inches -> 39.370104
        }

    /**
     * Divides by the factors of meterToUnitMultiplier, so it undoes convertMeterTo apart from that
     * method's rounding.
     */
    fun toMeters(value: Double): Double =
        when (this) {
            Meter -> value
            Feet -> value / 3.28084
            Yards -> value / 1.09361
            Furlongs -> value / 0.0049709695
            Fathoms -> value / 0.546807
            Inches -> value / 39.370104
        }

}
