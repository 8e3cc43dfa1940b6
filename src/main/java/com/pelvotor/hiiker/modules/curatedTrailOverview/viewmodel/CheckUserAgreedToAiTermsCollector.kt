/*
 * Turns each response to the AI-warning query into the view model's termsAgreed flag, on the main
 * thread, or publishes the response's first error instead.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CheckUserAgreedToAiTermsCollector(
    private val viewModel: CuratedTrailOverviewViewModel
) : FlowCollector<ApolloResponse<GetUserAcceptedAiWarningQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetUserAcceptedAiWarningQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (!value.hasErrors()) {
                // The terms count as agreed when acceptedAiWarningAt holds any value, and as not
                // agreed when it is null.
                viewModel.termsAgreed.value = value.data!!.user.acceptedAiWarningAt != null
            } else {
                viewModel.error.value = value.errors?.first()
            }
        }
    }
}
