/*
 * Sets the start and end markers from all points on the collection's line, or from an empty list
 * when the collection is null.
 */
package com.pelvotor.hiiker.modules.recordingTrail.coordinators

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.allPointsOnLine

internal fun RecordingTrailMapCoordinator.reverseMainTrailLineMarkers(featureCollection: FeatureCollection?) {
    setStartEndMarkers(featureCollection?.allPointsOnLine() ?: emptyList())
}
