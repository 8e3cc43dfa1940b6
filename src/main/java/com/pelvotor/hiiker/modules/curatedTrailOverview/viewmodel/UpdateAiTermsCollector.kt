/*
 * Collects responses from the mutation that records the user's AI warning acceptance and writes
 * the outcome into the view model's state on the main thread.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.UpdateUserAiWarningMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateAiTermsCollector(
    private val viewModel: CuratedTrailOverviewViewModel
) : FlowCollector<ApolloResponse<UpdateUserAiWarningMutation.Data>> {
    override suspend fun emit(response: ApolloResponse<UpdateUserAiWarningMutation.Data>) {
        onResponse(viewModel, response)
    }

    private suspend fun onResponse(
        viewModel: CuratedTrailOverviewViewModel,
        response: ApolloResponse<UpdateUserAiWarningMutation.Data>
    ) = withContext(Dispatchers.Main) {
        if (!response.hasErrors()) {
            // A returned acceptance timestamp means agreed; a null timestamp sets termsAgreed to
            // false.
            viewModel.termsAgreed.value = response.data!!.updateUser.acceptedAiWarningAt != null
        } else {
            viewModel.error.value = response.errors?.first()
        }
    }
}
