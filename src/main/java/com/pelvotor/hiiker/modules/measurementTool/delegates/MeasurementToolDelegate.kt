/*
 * Callbacks the dialog uses to shut the tool down and place or clear its elevation marker.
 */
package com.pelvotor.hiiker.modules.measurementTool.delegates

import com.mapbox.geojson.Point

interface MeasurementToolDelegate {
    fun measurementToolWasDisabled()
    fun addMeasurementElevationMarker(point: Point)
    fun removeMeasurementElevationMarker()
}
