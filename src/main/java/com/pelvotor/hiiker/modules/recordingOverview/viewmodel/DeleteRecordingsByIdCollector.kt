/*
 * Turns a DestroyRecordingsListQuery result into view-model state: success sets lastItemDeleted to
 * true, and failure publishes the response's first error.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.DestroyRecordingsListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DeleteRecordingsByIdCollector(
    private val viewModel: RecordingViewModel
) : FlowCollector<ApolloResponse<DestroyRecordingsListQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<DestroyRecordingsListQuery.Data>) {
        // Switches to the main dispatcher because error is assigned through value, which LiveData
        // accepts only on the main thread.
        withContext(Dispatchers.Main) {
            if (!value.hasErrors()) {
                viewModel.lastItemDeleted.value = true
            } else {
                viewModel.error.value = value.errors?.first()
            }
        }
    }
}
