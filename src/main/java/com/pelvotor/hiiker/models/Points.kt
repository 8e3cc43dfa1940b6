/*
 * Holds values Gson maps from the JSON keys "type" and "coordinates", each coordinate being a list
 * of Doubles.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.SerializedName

data class Points(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("coordinates")
    var coordinates: ArrayList<ArrayList<Double>> = ArrayList()
)
