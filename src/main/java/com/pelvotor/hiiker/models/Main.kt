/*
 * Holds the numeric readings that Gson parses from a JSON object, binding each key to a property
 * by its serialized name; any key missing from the JSON leaves its property null.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Main {
    @SerializedName("humidity")
    @Expose
    var humidity: Int? = null

    @SerializedName("pressure")
    @Expose
    var pressure: Int? = null

    @SerializedName("temp")
    @Expose
    var temp: Double? = null

    @SerializedName("temp_min")
    @Expose
    var tempMin: Double? = null

    @SerializedName("temp_max")
    @Expose
    var tempMax: Double? = null

    @SerializedName("feels_like")
    @Expose
    var feelsLike: Double? = null

    @SerializedName("sea_level")
    @Expose
    var seaLevel: Int? = null

    /**
     * The JSON key grnd_level differs from the property name, so the annotation supplies the
     * binding.
     */
    @SerializedName("grnd_level")
    @Expose
    var grndLevel: Int? = null
}
