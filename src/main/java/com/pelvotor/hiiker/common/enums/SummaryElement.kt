package com.pelvotor.hiiker.common.enums

import java.io.Serializable

/**
 * One row of a TerrainSurface summary: the surface value, the metres it covers and its share of
 * the line in percent.
 */
data class SummaryElement(
    val value: Int,
    val distance: Double,
    val amount: Double
) : Serializable
