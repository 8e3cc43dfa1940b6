/*
 * Top-level Gson model: a list of weather entries and one Main, each null when absent.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WeatherResponse {
    @SerializedName("weather")
    @Expose
    var weather: List<Weather>? = null

    @SerializedName("main")
    @Expose
    var main: Main? = null
}
