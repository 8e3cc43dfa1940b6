package com.pelvotor.hiiker.helpers

/**
 * A track point for simplification: x longitude, y latitude, z altitude and w the fourth value a
 * line carries (the distance along it).
 */
data class Point4D(
    val x: Double,
    val y: Double,
    val z: Double,
    val w: Double
)
