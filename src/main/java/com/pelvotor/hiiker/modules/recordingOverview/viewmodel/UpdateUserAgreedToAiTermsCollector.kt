/*
 * Maps an UpdateUserAiWarningMutation response to termsAgreed on the main thread: success sets it
 * from acceptedAiWarningAt, and failure stores the first error.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.UpdateUserAiWarningMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class UpdateUserAgreedToAiTermsCollector(
    private val viewModel: RecordingViewModel
) : FlowCollector<ApolloResponse<UpdateUserAiWarningMutation.Data>> {
    override suspend fun emit(value: ApolloResponse<UpdateUserAiWarningMutation.Data>) {
        withContext(Dispatchers.Main) {
            if (!value.hasErrors()) {
                // A null acceptedAiWarningAt yields false, so a successful update can still clear
                // termsAgreed.
                viewModel.termsAgreed.value =
                    value.data!!.updateUser.acceptedAiWarningAt != null
            } else {
                viewModel.error.value = value.errors?.first()
            }
        }
    }
}
