/*
 * Bundles surface and way-type terrain data with optional nested distance lists.
 */
package com.pelvotor.hiiker.common.enums

import java.io.Serializable

data class Extras(
    val surface: TerrainSurface,
    val waytypes: TerrainSurface,
    val distances: List<List<Double>>?
) : Serializable
