/*
 * Defines six weather display units, two each for temperature, precipitation and wind speed, and
 * turns them into and back from localized labels using the same string resources. The companion
 * saves the chosen unit for each quantity in the private "weatherUnit" preferences file, one key
 * per quantity, stored as the constant's name. Each getter reads its own key and returns a fixed
 * default when nothing is saved. Each save overwrites only its own key.
 */
package com.pelvotor.hiiker.modules.mapStyles.enums

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.pelvotor.hiiker.R

// Display units
// Temperature Celsius/Fahrenheit
// Precipitation / rain mm/inches
// Wind speed mph/km/h
enum class WeatherUnits {
    Degrees,
    DegreesFaranheit,
    MillimetersPerHour,
    InchesPerHour,
    KilometersPerHour,
    MilesPerHour;


    /**
     * Resolves the label for the context's current locale. fromString compares against these same
     * resources, so a unit and its label must use the same resource entry in both places for the
     * round trip to work.
     */
    fun toPrettyString(context: Context): String {
        return when (this) {
            Degrees -> context.getString(R.string.degrees)
            DegreesFaranheit -> context.getString(R.string.degress_faranheit)
            MillimetersPerHour -> context.getString(R.string.millimeters_per_hour)
            InchesPerHour -> context.getString(R.string.inches_per_hour)
            KilometersPerHour -> context.getString(R.string.kilometers_per_hour)
            MilesPerHour -> context.getString(R.string.miles_per_hour)
        }
    }

    companion object {
        /**
         * The three list builders give the choices for each quantity in display order. The first
         * entry of each list is also the default that quantity's getter returns.
         */
        fun getTemperatureList():List<WeatherUnits> {
            return arrayListOf(Degrees, DegreesFaranheit)
        }

        fun getPrecipitationList():List<WeatherUnits> {
            return listOf(MillimetersPerHour, InchesPerHour)
        }

        fun getWindSpeedList():List<WeatherUnits> {
            return listOf(KilometersPerHour, MilesPerHour)
        }

        /**
         * Writes unit.name under "temperature" whatever constant is passed. Keeping it to a
         * temperature unit is up to the caller.
         */
        fun saveTemperaturePreference(application: Application, unit: WeatherUnits) {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("temperature", unit.name)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getter called right after sees the new value.
            editor.apply()
        }

        fun saveRainfallPreference(application: Application, unit: WeatherUnits) {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("rainfall", unit.name)
            editor.apply()
        }

        fun saveSnowfallPreference(application: Application, unit: WeatherUnits) {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("snowfall", unit.name)
            editor.apply()
        }

        fun getTemperaturePreference(application: Application): WeatherUnits {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            val temperature = sharedPreferences.getString("temperature", null)
            if (temperature != null) {
                // valueOf needs an exact constant name. A saved string that matches none of the
                // constants throws IllegalArgumentException instead of falling back to Degrees.
                return WeatherUnits.valueOf(temperature)
            } else {
                return Degrees
            }
        }

        fun getRainfallPreference(application: Application): WeatherUnits {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            val rainfall = sharedPreferences.getString("rainfall", null)
            if (rainfall != null) {
                return WeatherUnits.valueOf(rainfall)
            } else {
                return MillimetersPerHour
            }
        }

        /**
         * Reads the "snowfall" key, which only saveSnowfallPreference writes. With nothing saved
         * it returns MillimetersPerHour, the same default as rainfall.
         */
        fun getSnowfallPreference(application: Application): WeatherUnits {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            val snowfall = sharedPreferences.getString("snowfall", null)
            if (snowfall != null) {
                return WeatherUnits.valueOf(snowfall)
            } else {
                return MillimetersPerHour
            }
        }

        fun getWindSpeedPreference(application: Application): WeatherUnits {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            // The key "windSpeed" must match saveWindSpeedPreference character for character, or
            // every read falls back to KilometersPerHour.
            val windspeed = sharedPreferences.getString("windSpeed", null)
            if (windspeed != null) {
                return WeatherUnits.valueOf(windspeed)
            } else {
                return KilometersPerHour
            }
        }

        fun saveWindSpeedPreference(application: Application, unit: WeatherUnits) {
            val sharedPreferences: SharedPreferences =
                application.getSharedPreferences("weatherUnit", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("windSpeed", unit.name)
            editor.apply()
        }


        /**
         * Compares value with each label in declaration order and returns the first match. Text
         * that matches no label returns Degrees, even when a wind or rain unit was meant. This
         * includes a label resolved under a different locale.
         */
        fun fromString(value: String, context: Context): WeatherUnits {
            if (value == context.getString(R.string.degrees)) {
                return Degrees
            } else if (value == context.getString(R.string.degress_faranheit)) {
                return DegreesFaranheit
            } else if (value == context.getString(R.string.millimeters_per_hour)) {
                return MillimetersPerHour
            } else if (value == context.getString(R.string.inches_per_hour)) {
                return InchesPerHour
            } else if (value == context.getString(R.string.kilometers_per_hour)) {
                return KilometersPerHour
            } else if (value == context.getString(R.string.miles_per_hour)) {
                return MilesPerHour
            } else {
                return Degrees
            }
        }

    }
}
