/*
 * Defines four forecast offsets and, for each of five weather overlays, stores the chosen offset
 * in its own private SharedPreferences file under a key with the same name, saved as the
 * constant's name. Each getter reads that name back and falls back to Current when nothing is
 * stored or the name no longer matches a constant. getDate picks the getter for an overlay and
 * turns the stored offset into epoch seconds, so a save for an overlay changes what later getDate
 * calls for that overlay return. toPrettyString gives each constant a localized label.
 */
package com.pelvotor.hiiker.modules.mapStyles.enums

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

/**
 * Stored values are these constant names, so renaming a constant makes previously saved choices
 * fall back to Current on the next read.
 */
enum class ForecastTimes {
    Current,
    _12Hr,
    _24Hr,
    _48Hr;

    companion object {
        /**
         * Lists the constants in ascending offset order: Current, then 12, 24 and 48 hours.
         */
        val list = listOf(Current, _12Hr, _24Hr, _48Hr)

        /**
         * Save temperature
         * @param application
         * @param forecastTime
         */
        fun saveTemperaturePreference(application: Application, forecastTime: ForecastTimes) {
            // Both the file name and the key are "temperature", so this setting is independent of
            // the other four overlays.
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("temperature", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("temperature", forecastTime.toString())
            // apply() commits asynchronously, but the in-memory value is updated at once, so an
            // immediate getTemperaturePreference call sees the new choice.
            editor.apply()
        }

        /**
         * Get temperature
         * @param application
         */
        fun getTemperaturePreference(application: Application): ForecastTimes {
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("temperature", Context.MODE_PRIVATE)
            // Defaulting to Current's name means a never-saved overlay reads as Current.
            val enumString = sharedPref.getString("temperature", Current.toString())
            return try {
                // valueOf needs an exact, case-sensitive constant name such as "_24Hr"; any other
                // string throws and is mapped to Current below.
                valueOf(enumString!!)
            } catch (_: IllegalArgumentException) {
                Current
            }
        }

        /**
         * Save rainfall
         * @param application
         * @param forecastTime
         */
        fun saveRainfallPreference(application: Application, forecastTime: ForecastTimes) {
            // Same save pattern as temperature, using file and key "rainfall".
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("rainfall", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("rainfall", forecastTime.toString())
            editor.apply()
        }

        /**
         * Get rainfall
         * @param application
         */
        fun getRainfallPreference(application: Application): ForecastTimes {
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("rainfall", Context.MODE_PRIVATE)
            // Same fallback rules as the temperature getter, applied to the "rainfall" entry.
            val enumString = sharedPref.getString("rainfall", Current.toString())
            return try {
                valueOf(enumString!!)
            } catch (_: IllegalArgumentException) {
                Current
            }
        }

        /**
         * Save snowfall
         * @param application
         * @param forecastTime
         */
        fun saveSnowfallPreference(application: Application, forecastTime: ForecastTimes) {
            // Same save pattern, using file and key "snowfall".
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("snowfall", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("snowfall", forecastTime.toString())
            editor.apply()
        }

        /**
         * Get snowfall
         * @param application
         */
        fun getSnowfallPreference(application: Application): ForecastTimes {
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("snowfall", Context.MODE_PRIVATE)
            val enumString = sharedPref.getString("snowfall", Current.toString())
            return try {
                valueOf(enumString!!)
            } catch (_: IllegalArgumentException) {
                Current
            }
        }

        /**
         * Save wind
         * @param application
         * @param forecastTime
         */
        fun saveWindPreference(application: Application, forecastTime: ForecastTimes) {
            // Same save pattern, using file and key "wind".
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("wind", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("wind", forecastTime.toString())
            editor.apply()
        }

        /**
         * Get wind
         * @param application
         */
        fun getWindPreference(application: Application): ForecastTimes {
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("wind", Context.MODE_PRIVATE)
            val enumString = sharedPref.getString("wind", Current.toString())
            return try {
                valueOf(enumString!!)
            } catch (_: IllegalArgumentException) {
                Current
            }
        }

        /**
         * Save cloud
         * @param application
         * @param forecastTime
         */
        fun saveCloudPreference(application: Application, forecastTime: ForecastTimes) {
            // Same save pattern, using file and key "cloud"; the overlay is Clouds but the storage
            // name is singular.
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("cloud", Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putString("cloud", forecastTime.toString())
            editor.apply()
        }

        /**
         * Get cloud
         * @param application
         */
        fun getCloudPreference(application: Application): ForecastTimes {
            val sharedPref: SharedPreferences =
                application.getSharedPreferences("cloud", Context.MODE_PRIVATE)
            val enumString = sharedPref.getString("cloud", Current.toString())
            return try {
                valueOf(enumString!!)
            } catch (_: IllegalArgumentException) {
                Current
            }
        }

        /**
         * Get date to query data at
         * @param overlay
         * @param application
         * @return date in epoch seconds
         */
        fun getDate(
            overlay: OverlaysEnum,
            application: Application = getHApplication()
        ): Long {
            // Stays null for any overlay other than the five weather ones, which makes getDate
            // return 0 instead of a time.
            val mapTime: ForecastTimes?
            val milli: Long
            mapTime = when (overlay) {
                OverlaysEnum.Temperature -> getTemperaturePreference(application)
                OverlaysEnum.Rainfall -> getRainfallPreference(application)
                OverlaysEnum.Snowfall -> getSnowfallPreference(application)
                OverlaysEnum.Wind -> getWindPreference(application)
                OverlaysEnum.Clouds -> getCloudPreference(application)
                else -> null
            }
            // Offsets are in milliseconds; for example, _12Hr gives 12 * 3600 * 1000 = 43,200,000.
            milli = when (mapTime) {
                Current -> 0L
                _12Hr -> 12L * 3600 * 1000
                _24Hr -> 24L * 3600 * 1000
                _48Hr -> 48L * 3600 * 1000
                // Returns early, so non-weather overlays get 0 rather than the current time.
                null -> return 0L
            }
            // Integer division truncates to whole seconds; with _12Hr the result is 43,200 seconds
            // after the current second, and Current gives the present second.
            return (System.currentTimeMillis() + milli) / 1000
        }
    }

    /**
     * Convert to localized display string
     * @param context
     */
    fun toPrettyString(context: Context): String =
        when (this) {
            // The when covers every constant, so adding a constant will not compile until it is
            // given a label here.
            Current -> context.getString(R.string.current)
            _12Hr -> context.getString(R.string._12_hr)
            _24Hr -> context.getString(R.string._24_hr)
            _48Hr -> context.getString(R.string._48_hr)
        }
}
