/*
 * A serializable holder pairing surface and way-type data with an optional nested list of
 * distances.
 */
package com.pelvotor.hiiker.enums

import com.pelvotor.hiiker.common.enums.TerrainSurface
import java.io.Serializable

data class Extras(
    val surface: TerrainSurface,
    val waytypes: TerrainSurface,
    val distances: List<List<Double>>?
) : Serializable {

}
