/*
 * Reports the outcome of the planned-trail list deletion to the view model on the main dispatcher:
 * deleted becomes true on success, otherwise error gets the first reported error.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DeletePlansCollector ( private val viewModel: PlanViewModel) : FlowCollector<ApolloResponse<DestroyPtv2PlannedTrailListQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<DestroyPtv2PlannedTrailListQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                // Response data is never read; only the absence of errors counts.
                viewModel.deleted.value = true
            }
            else {
                viewModel.error.value = response.errors?.first()
            }
        }
    }
}
