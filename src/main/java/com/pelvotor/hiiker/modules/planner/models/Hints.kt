/*
 * Gson matches the dotted keys visited_nodes.sum and visited_nodes.average literally as flat
 * names, and both default to null.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.google.gson.annotations.SerializedName

data class Hints(
    @SerializedName("visited_nodes.sum")
    var visitedNodesSum: Int? = null,
    @SerializedName("visited_nodes.average")
    var visitedNodesAverage: Int? = null
)
