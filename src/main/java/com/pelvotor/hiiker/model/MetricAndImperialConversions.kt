/*
 * Groups metric and imperial unit conversions as static companion functions using fixed, rounded
 * factors.
 */
package com.pelvotor.hiiker.model

class MetricAndImperialConversions {

    companion object{
        fun convertMperSecToKPS(mperSec: Double): Double {
            return mperSec * 3.6
        }

        fun convertMperSecTofeet(metersPerSecond: Double): Double {
            return metersPerSecond * 2.237
        }

        /**
         * Divides the total gain in feet by the length in miles, e.g. 500 m over 10 km gives
         * 1640.5 ft / 6.215 mi ≈ 264 ft per mile.
         */
        fun convertMetersPerKmToFeetPerMile(trailLengthKm: Double, trailEleGainMeters: Double): Double {
            return convertMetresToFeet(trailEleGainMeters) / convertKMToMiles(trailLengthKm)
        }
        fun convertMetresToFeet(meters: Double): Double{
            return meters * 3.281
        }
        fun convertCelciusToFarenheit(celcius: Double): Double {
            // Because celcius is a Double, the whole expression is floating point, e.g. 20.0 * 9 /
            // 5 + 32 = 68.0.
            return (celcius * 9/5) + 32
        }

        fun calculateElaPerMileInFeet(totalElevationFeet: Double, totalLength: Double): Double{
            return totalElevationFeet / totalLength

        }

        fun convertKMToMiles(km: Double): Double {
            return km / 1.609
        }

    fun convertMMtoInches(mm: Double): Double {
        return mm / 25.4
    }
    }
}
