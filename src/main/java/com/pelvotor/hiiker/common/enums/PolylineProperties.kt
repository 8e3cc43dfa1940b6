/*
 * Holds optional styling and statistics for a polyline, such as stroke, marker, elevation gain and
 * loss, time and distance, and every field defaults to null so partial data can be built.
 */
package com.pelvotor.hiiker.common.enums

import java.io.Serializable

data class PolylineProperties(
        val name: String? = null,
        val stroke: String? = null,
        val elaPerKM: Double? = null,
        val markerColor: String? = null,
        val strokeWidth: Int? = null,
        val markerSymbol: String? = null,
        val strokeOpacity: Int? = null,
        val totalElevation: Int? = null,
        val time: Double? = null,
        val elaGain: Double? = null,
        val elaLoss: Double? = null,
        val distance: Double? = null,
        val colourLineString: String? = null
) : Serializable
