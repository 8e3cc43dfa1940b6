/*
 * Applies each recording-by-id response to the view model on the main thread. On success it parses
 * lineString as GeoJSON into featureCollection and copies the recording, title and id; otherwise
 * it stores the first error.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class GetRecordingByIdCollector(private val viewModel: RecordingViewModel) :
    FlowCollector<ApolloResponse<GetRecordedTrailsByIdQuery.Data>> {

    override suspend fun emit(response: ApolloResponse<GetRecordedTrailsByIdQuery.Data>) {

        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                val data = response.data

                // lineString must be a non-null GeoJSON string, and the unguarded data.recording
                // reads below depend on the null checks made here.
                viewModel.featureCollection.value = FeatureCollection.fromJson(data?.recording?.lineString!!)
                viewModel.recording.value = data.recording
                viewModel.title = data.recording.title!!
                viewModel.id = data.recording.id!!

            } else {
                viewModel.error.value = response.errors?.first()

            }
        }
    }

}
