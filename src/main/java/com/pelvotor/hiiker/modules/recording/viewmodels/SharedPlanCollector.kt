/*
 * Handles each response for a shared plan fetched by slug. On success it sets the model's title
 * and guide track from the plan's converted GeoJSON. On failure it stores the first error, all on
 * the main thread.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class SharedPlanCollector(private val model: RecordingViewModel) :
    FlowCollector<ApolloResponse<GetSharedPlanQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetSharedPlanQuery.Data>) {
        // This collector writes model state only after switching to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                model.apply {
                    title = response.data!!.ptv2PlannedTrailBySlug.title
                    _guideTrackFeatureCollection
                        .emit(
                            response.data!!.ptv2PlannedTrailBySlug.geojsonFeatureCollection!!.fromPlannedTrail(),
                        )
                }
            } else {
                model.error.value = response.errors?.first()
            }
        }
    }
}
