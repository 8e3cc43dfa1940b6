package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Point

/** A box given by its south-west and north-east corners. */
data class Bounds(
    val southWest: Point,
    val northEast: Point
)
