/*
 * Reports whether any point in a parsed GPX track or route list carries an elevation value. An
 * empty list gives false.
 */
package com.pelvotor.hiiker.extensions

import io.ticofab.androidgpxparser.parser.domain.RoutePoint
import io.ticofab.androidgpxparser.parser.domain.TrackPoint

fun List<TrackPoint>.hasElevation(): Boolean {
    return any { it.elevation != null }
}

fun List<RoutePoint>.hasElevationData(): Boolean {
    return any { it.elevation != null }
}
