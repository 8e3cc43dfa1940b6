/*
 * Handles each shared-recording query response on the main thread within the view model's scope.
 * On success it stores the recording's title and emits its line string, parsed as a GeoJSON
 * feature collection. On failure it exposes the first error.
 */
package com.pelvotor.hiiker.modules.recordingTrail.viewmodels

import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.ApolloResponse
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetSharedRecordingQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SharedRecordingCollector(private val viewModel: RecordingExistingTrailViewModel) :
    FlowCollector<ApolloResponse<GetSharedRecordingQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetSharedRecordingQuery.Data>) {
        // Because emit launches instead of suspending, it returns before the update runs, so the
        // collecting flow is not held up by main-thread work.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (!response.hasErrors()) {
                viewModel.title = response.data!!.recordingBySlug!!.title
                viewModel._guideTrackFeatureCollection.emit(
                    FeatureCollection.fromJson(
                        response.data!!.recordingBySlug!!.lineString!!
                    )
                )
            } else {
                viewModel.error.value = response.errors?.first()
            }
        }
    }
}
