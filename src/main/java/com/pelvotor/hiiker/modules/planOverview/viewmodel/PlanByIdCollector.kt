/*
 * Loads one planned trail into the view model on the main dispatcher. On success, it converts the
 * trail's GeoJSON into featureCollection and then publishes the trail through plannedHike. On
 * failure, it publishes the first error.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class PlanByIdCollector ( private val viewModel: PlanViewModel) : FlowCollector<ApolloResponse<GetPtv2PlannedTrailByIdQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetPtv2PlannedTrailByIdQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (! response.hasErrors()) {
                response.data!!.let {
                    // This runs before plannedHike is set, so featureCollection is already in
                    // place when plannedHike changes.
                    viewModel.featureCollection = it.ptv2PlannedTrailById.geojsonFeatureCollection!!.fromPlannedTrail()
                    viewModel.plannedHike.value = response.data?.ptv2PlannedTrailById
                }
            }
            else {
                viewModel.error.value = response.errors?.first()
            }
        }
    }
}
