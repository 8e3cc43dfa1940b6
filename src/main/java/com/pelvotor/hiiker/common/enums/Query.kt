/*
 * Records a routing request: coordinate pairs, profile, format, elevation flag and the extra_info
 * names Gson maps.
 */
package com.pelvotor.hiiker.common.enums

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Query(
        val coordinates: List<List<Double>>,
        val profile: String,
        val format: String,
        val elevation: Boolean,
        @SerializedName("extra_info") val extraInfo: List<String>
) : Serializable
