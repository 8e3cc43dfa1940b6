/*
 * Gson-mapped lists of lists: distance holds numbers and surface holds untyped values, both empty
 * by default.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("distance")
    var distance: List<List<Double>> = listOf(),
    @SerializedName("surface")
    var surface: List<List<Any>> = listOf()
)
