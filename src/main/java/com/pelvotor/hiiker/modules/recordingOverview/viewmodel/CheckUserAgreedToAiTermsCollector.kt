/*
 * Writes each AI-warning query response into the view model on the main thread: termsAgreed on
 * success, otherwise the first reported error.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CheckUserAgreedToAiTermsCollector(
    private val viewModel: RecordingViewModel
) :
    FlowCollector<ApolloResponse<GetUserAcceptedAiWarningQuery.Data>> {

    override suspend fun emit(response: ApolloResponse<GetUserAcceptedAiWarningQuery.Data>) {

        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                val data = response.data

                // Any non-null acceptedAiWarningAt counts as agreed; data must be present whenever
                // no errors are reported.
                viewModel.termsAgreed.value = data!!.user.acceptedAiWarningAt != null

            } else {
                viewModel.error.value = response.errors?.first()
            }
        }
    }
}
