/*
 * Gson-mapped geometry: a nullable type string and nested coordinate lists, empty until JSON fills
 * them.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.google.gson.annotations.SerializedName

data class Points(

    @SerializedName("type") var type: String? = null,
    @SerializedName("coordinates") var coordinates: ArrayList<ArrayList<Double>> = arrayListOf()

)
