/*
 * Gson-mapped hints, info and paths fields; hints and info default to new instances and paths to
 * an empty list.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.google.gson.annotations.SerializedName

data class Graphhopper(
    @SerializedName("hints")
    var hints: Hints? = Hints(),
    @SerializedName("info")
    var info: Info? = Info(),
    @SerializedName("paths")
    var paths: ArrayList<Paths> = arrayListOf()
)
