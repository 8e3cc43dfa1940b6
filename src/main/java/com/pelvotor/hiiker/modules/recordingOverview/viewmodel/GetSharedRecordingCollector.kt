/*
 * Applies each shared-recording response to the view model on the main thread: lineString as
 * GeoJSON features, plus title and id, or else the first error.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetSharedRecordingQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class GetSharedRecordingCollector(private val viewModel: RecordingViewModel) :
    FlowCollector<ApolloResponse<GetSharedRecordingQuery.Data>> {

    override suspend fun emit(response: ApolloResponse<GetSharedRecordingQuery.Data>) {

        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                val data = response.data

                // Unlike the by-id collector, this one does not store the recording, so
                // viewModel.recording keeps its earlier value.
                viewModel.featureCollection.value =
                    FeatureCollection.fromJson(data?.recordingBySlug?.lineString!!)

                // title and id must be non-null; if either is null, the code throws after
                // featureCollection is already set.
                viewModel.title = data.recordingBySlug?.title!!
                viewModel.id = data.recordingBySlug?.id!!

            } else {
                viewModel.error.value = response.errors?.first()

            }
        }
    }

}
