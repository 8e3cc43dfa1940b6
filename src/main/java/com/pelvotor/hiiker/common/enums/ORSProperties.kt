/*
 * Holds one route's properties as parsed by Gson: climb totals, segments, extras, a summary and
 * way-point indices, made Serializable for passing around.
 */
package com.pelvotor.hiiker.common.enums

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ORSProperties(
        val ascent: Double,
        val descent: Double,
        val segments: List<Segment>,
        val extras: Extras,
        val summary: PropertiesSummary,
        @SerializedName("way_points") val wayPoints: List<Int>
        ): Serializable {

}
