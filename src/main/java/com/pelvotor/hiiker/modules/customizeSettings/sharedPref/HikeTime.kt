/*
 * Defines the selectable walking-pace settings, each pairing a flat speed with a climbing rate,
 * and turns them into per-metre time factors for estimating hike duration. distanceMultiplier and
 * elevGainMultiplier give minutes per metre of distance and per metre of climb. The companion adds
 * day and month constants and reads and writes the choice in shared preferences under "HikeTime".
 * Unlike the other settings here, both lookups fall back to fiveKmPerHourAnd600MetersPerHour
 * instead of throwing.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

enum class HikeTime {
    twoKmPerHourAnd300MetersPerHour,
    threeKmPerHourAnd400MetersPerHour,
    fourKmPerHourAnd500MetersPerHour,
    fiveKmPerHourAnd600MetersPerHour,
    sixKmPerHourAnd700MetersPerHour,
    sevenKmPerHourAnd800MetersPerHour,
    eightKmPerHourAnd900MetersPerHour,
    nineKmPerHourAnd1000MetersPerHour,
    tenKmPerHourAnd1100MetersPerHour;

    /**
     * Returns the enum name, which is exactly the form save writes and preference matches.
     */
    fun string(): String {
        return toString()
    }

    /**
     * English label for each pace; fromString accepts it alongside the name and the localized
     * label.
     */
    val description: String
        get() = when (this) {
            twoKmPerHourAnd300MetersPerHour -> "2 Km Per Hour And 300 Meters Per Hour"
            threeKmPerHourAnd400MetersPerHour -> "3 Km Per Hour And 400 Meters Per Hour"
            fourKmPerHourAnd500MetersPerHour -> "4 Km Per Hour And 500 Meters Per Hour"
            fiveKmPerHourAnd600MetersPerHour -> "5 Km Per Hour And 600 Meters Per Hour"
            sixKmPerHourAnd700MetersPerHour -> "6 Km Per Hour And 700 Meters Per Hour"
            sevenKmPerHourAnd800MetersPerHour -> "7 Km Per Hour And 800 Meters Per Hour"
            eightKmPerHourAnd900MetersPerHour -> "8 Km Per Hour And 900 Meters Per Hour"
            nineKmPerHourAnd1000MetersPerHour -> "9 Km Per Hour And 1000 Meters Per Hour"
            tenKmPerHourAnd1100MetersPerHour -> "10 Km Per Hour And 1100 Meters Per Hour"
        }

    val localizedString: String
        get() = when (this) {
            twoKmPerHourAnd300MetersPerHour -> getHApplication().getString(R.string._2_km_per_hour_and_300_meters_per_hour)
            threeKmPerHourAnd400MetersPerHour -> getHApplication().getString(R.string._3_km_per_hour_and_400_meters_per_hour)
            fourKmPerHourAnd500MetersPerHour -> getHApplication().getString(R.string._4_km_per_hour_and_500_meters_per_hour)
            fiveKmPerHourAnd600MetersPerHour -> getHApplication().getString(R.string._5_km_per_hour_and_600_meters_per_hour)
            sixKmPerHourAnd700MetersPerHour -> getHApplication().getString(R.string._6_km_per_hour_and_700_meters_per_hour)
            sevenKmPerHourAnd800MetersPerHour -> getHApplication().getString(R.string._7_km_per_hour_and_800_meters_per_hour)
            eightKmPerHourAnd900MetersPerHour -> getHApplication().getString(R.string._8_km_per_hour_and_900_meters_per_hour)
            nineKmPerHourAnd1000MetersPerHour -> getHApplication().getString(R.string._9_km_per_hour_and_1000_meters_per_hour)
            tenKmPerHourAnd1100MetersPerHour -> getHApplication().getString(R.string._10_km_per_hour_and_1100_meters_per_hour)
        }


    val distanceMultiplier: Double
        get() = when (this) {
            // 60 divided by the flat speed in metres per hour, e.g. 5 km/h gives 60 / 5000 =
            // 0.012.
            twoKmPerHourAnd300MetersPerHour -> 0.03
            threeKmPerHourAnd400MetersPerHour -> 0.02
            fourKmPerHourAnd500MetersPerHour -> 0.015
            fiveKmPerHourAnd600MetersPerHour -> 0.012
            sixKmPerHourAnd700MetersPerHour -> 0.01
            // This is 60 / 7000, with the repeating fraction written out to double precision.
            sevenKmPerHourAnd800MetersPerHour -> 0.008571428571428572
            eightKmPerHourAnd900MetersPerHour -> 0.0075
            nineKmPerHourAnd1000MetersPerHour -> 0.006666666666666667
            tenKmPerHourAnd1100MetersPerHour -> 0.006
        }

    val elevGainMultiplier: Double
        get() = when (this) {
            // 60 divided by the climb rate in metres per hour, e.g. 600 m/h gives 60 / 600 =
            // 0.1.
            twoKmPerHourAnd300MetersPerHour -> 0.2
            // This is 60 / 400 = 0.15; the trailing digits come from floating-point rounding, so
            // an exact comparison against 0.15 fails.
            threeKmPerHourAnd400MetersPerHour -> 0.15000000000000002
            fourKmPerHourAnd500MetersPerHour -> 0.12
            fiveKmPerHourAnd600MetersPerHour -> 0.1
            sixKmPerHourAnd700MetersPerHour -> 0.08571428571428572
            sevenKmPerHourAnd800MetersPerHour -> 0.07500000000000001
            eightKmPerHourAnd900MetersPerHour -> 0.06666666666666667
            nineKmPerHourAnd1000MetersPerHour -> 0.06
            tenKmPerHourAnd1100MetersPerHour -> 0.05454545454545454
        }

    companion object {
        /**
         * Equal to the two factors of fiveKmPerHourAnd600MetersPerHour, the pace used as the
         * default.
         */
        private const val baseDistanceMultiplier = 0.012
        private const val baseElevGainMultiplier = 0.1
        const val daysInAMonth = 30
        const val hikeHoursInADay = 5

        fun fromString(string: String): HikeTime {
            // Checks the name, the English description and the localized string in entry order;
            // localizedString calls getHApplication for every entry tested.
            return entries.firstOrNull { it.toString() == string || it.description == string || it.localizedString == string } ?: fiveKmPerHourAnd600MetersPerHour
        }

        fun preference(application: Application = getHApplication()): HikeTime {
            // A null stored value compares unequal to every name, so a missing key and an
            // unrecognized string both yield fiveKmPerHourAnd600MetersPerHour; unlike fromString,
            // labels are not accepted here.
            return getSharedPreferences(application)
                .getString("HikeTime", null).let { pref -> entries.firstOrNull { it.toString() == pref }
                } ?: fiveKmPerHourAnd600MetersPerHour
        }

        /**
         * Goes through save on the chosen constant; save writes its argument, not its receiver, so
         * the same value is passed in both places.
         */
        fun setPreference(preference: HikeTime) {
            preference.save(preference)
        }
    }

    /**
     * Persists the argument's name under "HikeTime" using the application from getHApplication;
     * the receiver constant plays no part. The inner apply() is the editor's asynchronous commit,
     * called from within Kotlin's apply block.
     */
    fun save(hikeTime: HikeTime) {
        getSharedPreferences(getHApplication()).edit().apply {
            val value = hikeTime.toString()
            putString("HikeTime", value)
            apply()
        }
    }
}
