/*
 * Shares Points' shape but is filled from Paths' snapped_waypoints key; coordinates start empty.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.google.gson.annotations.SerializedName

data class SnappedWaypoints(

    @SerializedName("type") var type: String? = null,
    @SerializedName("coordinates") var coordinates: ArrayList<ArrayList<Double>> = arrayListOf()

)
