/*
 * Pushes the given feature collection, which may be null, into the view model's guide-track flow
 * when invoked inside a coroutine.
 */
package com.pelvotor.hiiker.modules.recordingTrail.viewmodels

import com.mapbox.geojson.FeatureCollection
import kotlinx.coroutines.CoroutineScope

internal class StageGeoJsonEmitter(
    private val viewModel: RecordingExistingTrailViewModel,
    private val featureCollection: FeatureCollection?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the flow accepts the value.
        viewModel._guideTrackFeatureCollection.emit(featureCollection)
    }
}
