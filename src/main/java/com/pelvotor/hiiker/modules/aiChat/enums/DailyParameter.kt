/*
 * Lists per-day forecast fields, such as temperature extremes, sunrise and sunset, UV index,
 * precipitation and wind, as plain constants with no attached values.
 */
package com.pelvotor.hiiker.modules.aiChat.enums

enum class DailyParameter {
    WEATHER_CODE,
    TEMPERATURE_2M_MAX,
    TEMPERATURE_2M_MIN,
    APPARENT_TEMPERATURE_MAX,
    APPARENT_TEMPERATURE_MIN,
    SUNRISE,
    SUNSET,
    DAYLIGHT_DURATION,
    UV_INDEX_MAX,
    UV_INDEX_CLEAR_SKY_MAX,
    PRECIPITATION_SUM,
    RAIN_SUM,
    PRECIPITATION_HOURS,
    PRECIPITATION_PROBABILITY_MAX,
    WIND_SPEED_10M_MAX,
    WIND_GUSTS_10M_MAX,
    WIND_DIRECTION_10M_DOMINANT,
}
