/*
 * Receives each recorded-trail-by-id GraphQL response on the main thread. On success it sets the
 * model's title and guide track from the recording's line string. On failure it stores the first
 * error.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class RecordingByIdCollector(private val model: RecordingViewModel) :
    FlowCollector<ApolloResponse<GetRecordedTrailsByIdQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetRecordedTrailsByIdQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                model.apply {
                    title = response.data!!.recording.title
                    _guideTrackFeatureCollection
                        .emit(
                            FeatureCollection.fromJson(
                                response.data!!.recording.lineString!!,
                            ),
                        )
                }
            } else {
                // Because hasErrors returned true, the error list is not empty, so first() picks
                // its first entry.
                model.error.value = response.errors?.first()
            }
        }
    }
}
