/*
 * Holds one set of trail climate figures read by Jackson and turns them into display strings. Each
 * formatting method builds a new UserDefaultsRepository from the Application to read the metric
 * preference, and uses that preference only to pick a suffix. It never converts the number.
 * setValues is the only place values change: it rewrites the var fields in place, rounding each
 * result. The shown number and its suffix therefore agree only if callers run setValues exactly
 * when the imperial preference is active. A second call converts the already converted values
 * again, because nothing records that conversion has happened.
 */
package com.pelvotor.hiiker.model.trail

import android.app.Application

import com.fasterxml.jackson.annotation.JsonProperty
import com.pelvotor.hiiker.model.MetricAndImperialConversions

import app.shared.core.utils.ActivityUtils
import app.shared.core.repository.UserDefaultsRepository

/**
 * Every property is marked required, so Jackson deserialization fails if the JSON omits any of
 * them. The unit strings are vals and keep their received text even after setValues changes the
 * numbers beside them.
 */
data class Climate(
    @JsonProperty(required = true)
    var meanTemp: Double,

    @JsonProperty(required = true)
    val meanTempUnits: String,

    @JsonProperty(required = true)
    var maxTemp: Long,

    @JsonProperty(required = true)
    val maxTempUnits: String,

    @JsonProperty(required = true)
    var minTemp: Double,

    @JsonProperty(required = true)
    val minTempUnits: String,

    @JsonProperty(required = true)
    var precipitation: Double,

    @JsonProperty(required = true)
    val precipitationUnits: String,

    @JsonProperty(required = true)
    val solar: Double,

    @JsonProperty(required = true)
    val solarUnits: String,

    @JsonProperty(required = true)
    val minHumidity: Double,

    @JsonProperty(required = true)
    val maxHumidity: Double,

    @JsonProperty(required = true)
    var dailyMaxWind: Double,

    @JsonProperty(required = true)
    val dailyMaxWindUnits: String,

    @JsonProperty(required = true)
    var averageWind: Double,

    @JsonProperty(required = true)
    val averageWindUnits: String
) {
    /**
     * Example: averageWind 12.5 with metric on gives "12.5 kph". KPH and MPH carry their own
     * leading space, while the degree and percent suffixes attach directly to the number.
     */
    fun averageWindToString(application: Application) : String {
        return if (UserDefaultsRepository(application).isMetric())
            "$averageWind$KPH"
        else
            "$averageWind$MPH"
    }

    fun dailyMaxWindToString(application: Application) : String {
        return if (UserDefaultsRepository(application).isMetric())
            "$dailyMaxWind$KPH"
        else
            "$dailyMaxWind$MPH"
    }

    /**
     * Humidity has no unit choice, so neither humidity method needs an Application.
     */
    fun maxHumidityToString() : String {
        return "$maxHumidity$PERCENTAGE"
    }

    /**
     * maxTemp is a Long, so 21 prints as "21°". The Double fields print with a decimal point, for
     * example "21.0°".
     */
    fun maxTempToString(application: Application) : String
    {
        return if (UserDefaultsRepository(application).isMetric())
            "$maxTemp$DEGRESS"
        else
            "$maxTemp$FARENHEIT"
    }

    fun meanTempToString(application: Application) : String
    {
        return if (UserDefaultsRepository(application).isMetric())
            "$meanTemp$DEGRESS"
        else
            "$meanTemp$FARENHEIT"
    }

    fun minHumidityToString() : String
    {
        return "$minHumidity$PERCENTAGE"
    }

    fun minTempToString(application: Application) : String
    {
        return if (UserDefaultsRepository(application).isMetric())
            "$minTemp$DEGRESS"
        else
            "$minTemp$FARENHEIT"
    }

    fun precipitationToString(application: Application) : String
    {
        // The metric branch labels the value "mm", matching setValues(), which treats the stored
        // value as millimetres.
        return if (UserDefaultsRepository(application).isMetric())
            "${precipitation}$MM"
        else
            "${precipitation}$INCHES"
    }

    /**
     * Both branches build the same text from the received solarUnits, so the metric preference
     * does not change this output.
     */
    fun solarToString(application: Application) : String
    {
        return if (UserDefaultsRepository(application).isMetric())
            "$solar$solarUnits"
        else
            "$solar$solarUnits"
    }

    // Converts the stored metric values to imperial units in place.
    fun setValues()
    {
        meanTemp = ActivityUtils.roundValue(MetricAndImperialConversions.convertCelciusToFarenheit(meanTemp))
        // The Long is widened to Double for conversion and rounding, then toLong drops any
        // fraction left after rounding.
        maxTemp = ActivityUtils.roundValue(MetricAndImperialConversions.convertCelciusToFarenheit(maxTemp.toDouble())).toLong()
        minTemp = ActivityUtils.roundValue(MetricAndImperialConversions.convertCelciusToFarenheit(minTemp))
        precipitation = ActivityUtils.roundValue(MetricAndImperialConversions.convertMMtoInches(precipitation))
        dailyMaxWind = ActivityUtils.roundValue(MetricAndImperialConversions.convertMperSecTofeet(dailyMaxWind))
        averageWind =  ActivityUtils.roundValue(MetricAndImperialConversions.convertMperSecTofeet(averageWind))
    }

    companion object
    {
        const val FARENHEIT = "°F"
        const val DEGRESS = "°"
        const val CM = "cm"
        const val MM = "mm"
        // INCHES is a double-quote character, so 0.4 shows as 0.4".
        const val INCHES = "\""
        const val KPH = " kph"
        const val MPH = " mph"
        const val PERCENTAGE = "%"

    }
}
