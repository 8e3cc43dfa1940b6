/*
 * Converts a speed value to miles or kilometers per hour and formats it with its unit symbol.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import com.pelvotor.hiiker.extensions.roundTo1Digit

enum class SpeedUnits {
    MilesPerHour,
    KilometersPerHour;


    companion object {

        /**
         * The factors convert meters per second: 10 m/s gives 36.0 in KilometersPerHour and
         * 22.3694 in MilesPerHour before roundTo1Digit.
         */
        fun convertMeterTo(value: Double, units: SpeedUnits): Double =
            (value * units.speedToUnitMultiplier()).roundTo1Digit()
    }

    fun symbol(): String =
        when (this) {
            MilesPerHour -> "mph"
            KilometersPerHour -> "kph"
        }

    fun bigUnitFormatted(application: Application, value: Double): String {
        val prefs = MeasurementPref.preference(application)
        // The unit comes from the stored MeasurementPref, not from the receiver entry.
        val bigUnitValue = convertMeterTo(value, prefs.speed())
        val bigUnit = prefs.speed().symbol()
        return "$bigUnitValue $bigUnit"
    }

    fun speedToUnitMultiplier(): Double =
        when (this) {
            MilesPerHour -> 2.23694
            KilometersPerHour -> 3.6
        }

}
