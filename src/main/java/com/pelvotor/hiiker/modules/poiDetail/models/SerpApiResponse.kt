/*
 * Top-level Gson response holding a single place_results object and a local_results list, each
 * null when absent.
 */
package com.pelvotor.hiiker.modules.poiDetail.models

import com.google.gson.annotations.SerializedName

data class SerpApiResponse(
    @SerializedName("place_results")
    val placeResults: PlaceResults?,
    @SerializedName("local_results")
    val localResults: List<PlaceResults>?
)
