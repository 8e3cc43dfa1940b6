/*
 * Handles the save-curated-trail-as-plan mutation result by clearing the view model's in-progress
 * flag and then passing the response to the view model on the main dispatcher.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CopyCuratedTrailCollector(
    private val viewModel: CuratedTrailOverviewViewModel,
) : FlowCollector<ApolloResponse<SaveCuratedTrailAsPlanMutation.Data>> {
    override suspend fun emit(value: ApolloResponse<SaveCuratedTrailAsPlanMutation.Data>) {
        viewModel.copyTrailInProgress = false
        // The flag is cleared on the collector's own context; only the response handling moves to
        // Main.
        withContext(Dispatchers.Main) {
            viewModel.handleCopyCuratedTrailResponse(value)
        }
    }
}
