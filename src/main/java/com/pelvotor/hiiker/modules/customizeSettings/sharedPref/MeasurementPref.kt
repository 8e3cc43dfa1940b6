/*
 * Each entry pairs a large distance unit, a small distance unit and a speed unit. KilometerUnits
 * reads these through kilometer() and meter() when converting and formatting. The choice is stored
 * in shared preferences under the class's simple name, as the entry's toString. When nothing is
 * stored, it is derived from the default locale's country.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import androidx.core.content.edit
import com.pelvotor.hiiker.extensions.sharedPreferences
import java.util.Locale

enum class MeasurementPref {
    KilometersMeters,
    MilesFeet,
    MilesYards,
    KilometersFeet,
    MilesMeters,
    MilesFurlongs,
    MilesFathoms,
    NauticalMilesYards,
    MilesInches,
    LightYearsMeters;

    /**
     * fromString also accepts these labels, so any label change must keep them distinct from every
     * entry name.
     */
    fun toPrettyString(): String {
        return when (this) {
            KilometersMeters -> "Kilometers/Meters"
            MilesFeet -> "Miles/Feet"
            MilesYards -> "Miles/Yards"
            KilometersFeet -> "Kilometers/Feet"
            MilesMeters -> "Miles/Meters"
            MilesFurlongs -> "Miles/Furlongs"
            MilesFathoms -> "Miles/Fathoms"
            NauticalMilesYards -> "Nautical Miles/Yards"
            MilesInches -> "Miles/Inches"
            LightYearsMeters -> "Lightyears/Meters"
        }
    }

    fun meter(): MeterUnits {
        return when (this) {
            KilometersMeters -> MeterUnits.Meter
            MilesFeet -> MeterUnits.Feet
            MilesYards -> MeterUnits.Yards
            KilometersFeet -> MeterUnits.Feet
            MilesMeters -> MeterUnits.Meter
            MilesFurlongs -> MeterUnits.Furlongs
            MilesFathoms -> MeterUnits.Fathoms
            NauticalMilesYards -> MeterUnits.Yards
            MilesInches -> MeterUnits.Inches
            LightYearsMeters -> MeterUnits.Meter
        }
    }

    fun kilometer(): KilometerUnits {
        return when (this) {
            KilometersMeters -> KilometerUnits.Kilometer
            MilesFeet -> KilometerUnits.Miles
            MilesYards -> KilometerUnits.Miles
            KilometersFeet -> KilometerUnits.Kilometer
            MilesMeters -> KilometerUnits.Miles
            MilesFurlongs -> KilometerUnits.Miles
            MilesFathoms -> KilometerUnits.Miles
            NauticalMilesYards -> KilometerUnits.NauticalMiles
            MilesInches -> KilometerUnits.Miles
            LightYearsMeters -> KilometerUnits.LightYears
        }
    }

    /**
     * Only two speed units are offered, so nautical-mile and yard-based choices still map to miles
     * per hour, and LightYearsMeters maps to kilometers per hour.
     */
    fun speed(): SpeedUnits {
        return when (this) {
            KilometersMeters -> SpeedUnits.KilometersPerHour
            MilesFeet -> SpeedUnits.MilesPerHour
            MilesYards -> SpeedUnits.MilesPerHour
            KilometersFeet -> SpeedUnits.KilometersPerHour
            MilesMeters -> SpeedUnits.MilesPerHour
            MilesFurlongs -> SpeedUnits.MilesPerHour
            MilesFathoms -> SpeedUnits.MilesPerHour
            NauticalMilesYards -> SpeedUnits.MilesPerHour
            MilesInches -> SpeedUnits.MilesPerHour
            LightYearsMeters -> SpeedUnits.KilometersPerHour
        }
    }

    companion object {
        /**
         * The storage key is computed from the class name on every access. Renaming the class
         * therefore changes the key, and earlier saved values are no longer found.
         */
        private val className: String
            get() = MeasurementPref::class.java.simpleName

        /**
         * Matches either the enum name or the pretty label; returns null when neither matches.
         */
        fun fromString(string: String): MeasurementPref? {
            for (value in values()) {
                if (value.toString() == string || value.toPrettyString() == string) {
                    return value
                }
            }
            return null

        }

        fun preference(application: Application): MeasurementPref {
            val sharedPreferences = application.sharedPreferences
            val possibleMeasurementPreference =
                sharedPreferences.getString(className, null)
            if (possibleMeasurementPreference != null) {
                // The !! throws NullPointerException if a stored string matches no entry, for
                // example after an entry is renamed.
                return fromString(possibleMeasurementPreference)!!
            }
            // The country is upper-cased before matching, so "us" gives MilesFeet; an empty or any
            // other country gives KilometersMeters.
            return when (Locale.getDefault().country.uppercase()) {
                "US", "UK", "GB" -> MilesFeet
                else -> KilometersMeters
            }
        }

        /**
         * Stores the enum name rather than the pretty label; either form is read back by
         * fromString.
         */
        fun setPreference(application: Application, measurementPreference: MeasurementPref) {
            val sharedPreferences = application.sharedPreferences
            sharedPreferences.edit {
                this.putString(className, measurementPreference.toString())
            }
        }
    }
}
