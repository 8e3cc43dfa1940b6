/*
 * Gson maps the dotted JSON keys onto two nullable ints, both defaulting to null.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.SerializedName

data class Hints(
  @SerializedName("visited_nodes.sum")
  var visitedNodesSum: Int? = null,
  @SerializedName("visited_nodes.average")
  var visitedNodesAverage: Int? = null
)
