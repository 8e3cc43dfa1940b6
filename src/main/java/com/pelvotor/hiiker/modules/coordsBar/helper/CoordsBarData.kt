/*
 * Bundles display strings for the coordinates bar (grid reference, distance and optional readings
 * such as elevation, course and weather) together with an optional map Point.
 */
package com.pelvotor.hiiker.modules.coordsBar.helper

import com.mapbox.geojson.Point

/**
 * Only gridRef and distance must be supplied; every other field defaults to null when omitted.
 */
data class CoordsBarData(
    val gridRef: String,
    val elevation: String? = null,
    val distance: String,
    val accuracy: String? = null,
    val course: String? = null,
    val bearing: String? = null,
    val temperature: String? = null,
    val rainfallCurrent: String? = null,
    val rainfallForecast: String? = null,
    val snowDepth: String? = null,
    val dewPoint: String? = null,
    val visibility: String? = null,
    val windSpeed: String? = null,
    val cloudCover: String? = null,
    val currentLocation: Point? = null
)
