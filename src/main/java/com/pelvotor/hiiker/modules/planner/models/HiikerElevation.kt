/*
 * Converts a list of elevation samples to Points in the same order, one per element, through
 * toPoint.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.mapbox.geojson.Point

fun List<HiikerElevationElement>.toPoints(): List<Point> {
    return this.map { it.toPoint() }
}
