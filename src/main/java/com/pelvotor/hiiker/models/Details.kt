/*
 * Gson-mapped route details with distance and surface rows, both defaulting to empty lists.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("distance")
    var distance: List<List<Double>> = emptyList(),
    @SerializedName("surface")
    var surface: List<List<Any>> = emptyList()
)
