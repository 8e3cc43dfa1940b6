/*
 * Receives each shared-recording query response from the flow and hands it to a fresh
 * SharedRecordingResponseHandler on the main dispatcher.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetSharedRecordingQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class collects and handles the response from the shared recording endpoint.
 */
internal class SharedRecordingCollector(private val model: RecordingViewModel) :
  FlowCollector<ApolloResponse<GetSharedRecordingQuery.Data>> {
  override suspend fun emit(value: ApolloResponse<GetSharedRecordingQuery.Data>) {
    // withContext returns only after handle finishes, including its guide-track emit, so the next
    // response waits for this one.
    withContext(Dispatchers.Main) { SharedRecordingResponseHandler(value, model).handle() }
  }
}
