/*
 * Lists current-weather fields, such as temperature, humidity, precipitation, pressure and wind,
 * as plain constants with no attached values.
 */
package com.pelvotor.hiiker.modules.aiChat.enums

enum class CurrentWeatherParameter {
    TEMPERATURE_2M,
    RELATIVE_HUMIDITY_2M,
    APPARENT_TEMPERATURE,
    IS_DAY,
    PRECIPITATION,
    RAIN,
    SHOWERS,
    SNOWFALL,
    WEATHER_CODE,
    CLOUD_COVER,
    PRESSURE_MSL,
    SURFACE_PRESSURE,
    WIND_SPEED_10M,
    WIND_DIRECTION_10M,
    WIND_GUSTS_10M
}
