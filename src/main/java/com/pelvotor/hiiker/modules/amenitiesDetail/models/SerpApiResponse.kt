/*
 * Top-level search reply parsed by Gson. placeResults and localResults each stay null when their
 * key is absent.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.models

import com.google.gson.annotations.SerializedName

data class SerpApiResponse(
    @SerializedName("place_results") val placeResults: PlaceResults?,
    @SerializedName("local_results") val localResults: List<PlaceResults>?
)
