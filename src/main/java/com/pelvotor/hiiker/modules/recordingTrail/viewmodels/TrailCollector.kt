/*
 * Handles each trail query response on the main thread. A successful response sets the view
 * model's trail and trail id, then runs the stage-reversal check on the Default dispatcher. An
 * error response exposes its first error instead.
 */
package com.pelvotor.hiiker.modules.recordingTrail.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class TrailCollector(private val viewModel: RecordingExistingTrailViewModel) :
    FlowCollector<ApolloResponse<GetTrailQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetTrailQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (!response.hasErrors()) {
                viewModel.trail.value = response.data!!.trailByUrl
                // Reads trail back from the value just set, so a null trailByUrl throws here.
                viewModel.trailId.value = viewModel.trail.value!!.id
                // The check runs off the main thread. Any throwable it raises is caught and posted
                // back on Main to the throwable state, so emit does not rethrow it.
                withContext(Dispatchers.Default) {
                    try {
                        viewModel.checkIfStageIsReversed()
                    } catch (e: Throwable) {
                        withContext(Dispatchers.Main) {
                            viewModel.throwable.value = e
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    viewModel.error.value = response.errors?.first()
                }
            }

        }
    }
}
