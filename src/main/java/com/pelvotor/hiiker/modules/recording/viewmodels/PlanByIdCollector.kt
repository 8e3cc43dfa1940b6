/*
 * Receives each planned-trail-by-id GraphQL response and applies it to the RecordingViewModel on
 * the main thread. On success it sets the model's title and emits the converted GeoJSON as the
 * guide track. On failure it stores the first error in the model.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PlanByIdCollector(private val model: RecordingViewModel) :
    FlowCollector<ApolloResponse<GetPtv2PlannedTrailByIdQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetPtv2PlannedTrailByIdQuery.Data>) {
        // Each emit switches to Dispatchers.Main before it writes any model state.
        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                model.apply {
                    title = response.data!!.ptv2PlannedTrailById.title
                    _guideTrackFeatureCollection
                        .emit(
                            response.data!!.ptv2PlannedTrailById.geojsonFeatureCollection!!.fromPlannedTrail(),
                        )
                }
            } else {
                // Only the first error is kept, and hasErrors has already shown the list is not
                // empty.
                model.error.value = response.errors?.first()
            }
        }
    }
}
