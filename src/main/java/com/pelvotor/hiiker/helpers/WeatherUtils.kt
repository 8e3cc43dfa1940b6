/*
 * Builds an OpenWeatherMap icon image URL from a weather icon code.
 */
package com.pelvotor.hiiker.helpers

class WeatherUtils {
    companion object {
        fun getIconUrl(icon: String): String {
            return "https://openweathermap.org/img/w/$icon.png"
        }
    }
}
