package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Point

/**
 * The box around a set of points: its south-west and north-east corners.
 */
data class Bounds(val southWest: Point, val northEast: Point)
