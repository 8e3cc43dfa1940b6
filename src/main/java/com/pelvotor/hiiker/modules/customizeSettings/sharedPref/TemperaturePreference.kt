/*
 * Keeps the user's temperature unit in shared preferences and turns raw temperatures into display
 * strings in that unit. The unit is stored under the key "TemperaturePreference" as the enum name,
 * and preference reads it back with Celsius as the default. fromString accepts the enum name, the
 * English label or the translated label. The two convert functions take a value in Kelvin or
 * Celsius, convert it to the chosen unit, round it with roundTo1Digit and append the suffix from
 * getUnit.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.roundTo1Digit
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class TemperaturePreference {
    Celsius,
    Fahrenheit,
    Kelvin;

    val prettyString: String
        get() {
            return when (this) {
                Celsius -> "Celsius"
                Fahrenheit -> "Fahrenheit"
                Kelvin -> "Kelvin"
            }
        }

    val localizedString: String
        get() {
            return when (this) {
                // The translated label comes from the app-wide hApplication resources, so it
                // follows the app's current locale.
                Celsius -> hApplication.getString(R.string.celsius)
                Fahrenheit -> hApplication.getString(R.string.fahrenheit)
                Kelvin -> hApplication.getString(R.string.kelvin)
            }
        }

    companion object {
        fun fromString(string: String): TemperaturePreference {
            return entries.firstOrNull {
                // If no entry matches in any of the three forms, firstOrNull returns null and the
                // !! throws a NullPointerException.
                it.toString() == string || it.prettyString == string || it.localizedString == string
            }!!
        }

        fun preference(application: Application): TemperaturePreference {
            val sharedPreferences = application.sharedPreferences
            var state = sharedPreferences.getString("TemperaturePreference", null)
            // A missing key falls back to Celsius. A stored string that matches no entry still
            // throws in fromString.
            if (state == null) {
                state = Celsius.toString()
            }
            return fromString(state)
        }

        fun setPreference(preference: TemperaturePreference, application: Application) {
            val sharedPreferences = application.sharedPreferences
            val editor = sharedPreferences.edit()
            editor.putString("TemperaturePreference", preference.toString())
            // apply writes asynchronously, but later reads through the same SharedPreferences see
            // the new value at once.
            editor.apply()
        }

        // Kelvin to Celsius conversion 0 K − 273.15 = -273.15 ° C
        // Celsius to Fahrenheit conversion (°C × 9/5) + 32 = °F

        fun convertKelvinToPreference(preference: TemperaturePreference, valueInKelvin: Double): String {
            when(preference) {
                Celsius -> {
                    return (valueInKelvin - 273.15).roundTo1Digit().toString() + this.getUnit(preference)
                }
                Fahrenheit -> {
                    // The expression is evaluated left to right as Doubles, so 9/5 is never
                    // integer division. For 300 K: 300 − 273.15 = 26.85, then 26.85 × 9 = 241.65,
                    // then ÷ 5 = 48.33, then + 32 = 80.33 before rounding.
                    return ((valueInKelvin - 273.15) * 9/5 + 32).roundTo1Digit().toString() + this.getUnit(preference)
                }
                Kelvin -> {
                    return valueInKelvin.roundTo1Digit().toString() + this.getUnit(preference)
                }
            }
        }

        fun convertCelsiusToPreference(preference: TemperaturePreference, valueInCelsius: Double): String {
            when(preference) {
                Celsius -> {
                    return valueInCelsius.roundTo1Digit().toString() + this.getUnit(preference)

                }
                Fahrenheit -> {
                    // For 20 °C: 20 × 9 = 180.0, then ÷ 5 = 36.0, then + 32 = 68.0, giving "68.0
                    // °F".
                    return (valueInCelsius * 9/5 + 32).roundTo1Digit().toString() + this.getUnit(preference)

                }
                Kelvin -> {
                    return (valueInCelsius + 273.15).roundTo1Digit().toString() + this.getUnit(preference)
                }
            }
        }

        /**
         * Each suffix starts with a space, which separates the number from its unit when the
         * convert functions concatenate them.
         */
        fun getUnit(preference: TemperaturePreference): String {
            when(preference) {
                Celsius -> { return " °C" }
                Fahrenheit -> {return " °F"}
                Kelvin -> {return " K"}
            }
        }
    }
}
