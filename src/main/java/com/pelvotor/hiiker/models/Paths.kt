/*
 * Gson maps one routing path from a JSON response onto this class, matching each property to its
 * snake_case key through SerializedName.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.SerializedName
import com.pelvotor.hiiker.modules.planner.models.SnappedWaypoints

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson can call it,
 * which keeps these defaults for keys the JSON omits.
 */
data class Paths(
    @SerializedName("distance")
    var distance: Double = 0.0,
    @SerializedName("weight")
    var weight: Double? = null,
    @SerializedName("time")
    var time: Int = 0,
    @SerializedName("transfers")
    var transfers: Int? = null,
    @SerializedName("points_encoded")
    var pointsEncoded: Boolean = false,
    @SerializedName("bbox")
    var bbox: ArrayList<Double> = ArrayList(),
    @SerializedName("points")
    var points: Points = Points(),
    @SerializedName("legs")
    var legs: ArrayList<String> = ArrayList(),
    @SerializedName("details")
    var details: Details = Details(),
    @SerializedName("ascend")
    var ascend: Double = 0.0,
    @SerializedName("descend")
    var descend: Double = 0.0,
    @SerializedName("snapped_waypoints")
    var snappedWaypoints: SnappedWaypoints? = SnappedWaypoints()
)
