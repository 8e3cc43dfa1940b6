/*
 * Pairs a map point with its surface type for one chart entry.
 */
package com.pelvotor.hiiker.common.models

import com.mapbox.geojson.Point
import com.pelvotor.hiiker.common.enums.SurfaceType

data class HiikerChartEntryData(
    var surface: SurfaceType,
    var point: Point)
