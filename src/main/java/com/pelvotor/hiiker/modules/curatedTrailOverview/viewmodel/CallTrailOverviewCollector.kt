/*
 * Handles each trail query response on the main thread. On success it requests AI questions for
 * the trail, publishes the trail, caches the trail by id and records a view. Otherwise it
 * publishes the first error.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CallTrailOverviewCollector(
    private val viewModel: CuratedTrailOverviewViewModel
) : FlowCollector<ApolloResponse<GetTrailQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetTrailQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (!value.hasErrors()) {
                // A response without errors must carry data and trailByUrl, or these non-null
                // assertions throw.
                viewModel.getAiQuestions(value.data!!.trailByUrl!!.id)
                viewModel.trailOverview.value = value.data!!.trailByUrl

                viewModel.cacheGetTrailUrlFromId(value.data!!.trailByUrl!!.id)
                viewModel.createViewedTrail()
            } else {
                viewModel.error.value = value.errors?.first()
            }
        }
    }
}
