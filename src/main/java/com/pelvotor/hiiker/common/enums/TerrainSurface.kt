/*
 * Bundles an integer list with a summary element list as one serializable value, with data-class
 * equality and copying.
 */
package com.pelvotor.hiiker.common.enums

import java.io.Serializable

data class TerrainSurface(val values: List<Int>, val summary : List<SummaryElement>) : Serializable
