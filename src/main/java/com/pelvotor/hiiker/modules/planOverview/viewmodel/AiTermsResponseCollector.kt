/*
 * Collects responses from the AI-terms mutation flow and passes each one to the view model's
 * response handler on the main dispatcher.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.UpdateUserAiWarningMutation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class AiTermsResponseCollector(
    private val viewModel: PlanViewModel,
) : FlowCollector<ApolloResponse<UpdateUserAiWarningMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<UpdateUserAiWarningMutation.Data>) {
        // This lets the flow emit from any dispatcher while termsAgreed and error are still
        // written on Main.
        withContext(Dispatchers.Main) {
            viewModel.handleAiTermsResponse(value)
        }
    }
}
