/*
 * Maps function-call name strings to constants; fromString matches them exactly and returns null
 * when no value matches.
 */
package com.pelvotor.hiiker.modules.aiChat.enums

enum class FunctionCalls(val value:String) {
    FETCH_WEATHER_DATA("fetchWeatherData"),
    FETCH_TYPESENSE_TRAILS("performTrailSearch");

    companion object {
        fun fromString(string: String): FunctionCalls?
            = entries.find { it.value == string }
    }
}
