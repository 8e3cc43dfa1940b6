/*
 * Turns the accepted-warning query response into the view model's termsAgreed flag, or publishes
 * the first error when the response has errors.
 */
package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AiTermsCollector(private val viewModel: PlanViewModel) : FlowCollector<ApolloResponse<GetUserAcceptedAiWarningQuery.Data>> {

    override suspend fun emit(response: ApolloResponse<GetUserAcceptedAiWarningQuery.Data>) {
        // Both assignments run on the main dispatcher, whatever context the flow is collected in.
        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                // A null acceptedAiWarningAt gives false; any timestamp gives true.
                response.data!!.let { viewModel.termsAgreed.value = (it.user.acceptedAiWarningAt != null) }
            } else {
                viewModel.error.value = response.errors?.first()
            }
        }
    }
}
