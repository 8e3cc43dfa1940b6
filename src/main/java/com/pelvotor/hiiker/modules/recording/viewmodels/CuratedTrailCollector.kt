package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is responsible for handling the responses from the curated trail endpoint.
 */
internal class CuratedTrailCollector(private val model: RecordingViewModel) :
  FlowCollector<ApolloResponse<GetTrailQuery.Data>> {

  /**
   * Starts each response on the main dispatcher; the handler switches away only to emit the track.
   */
  override suspend fun emit(value: ApolloResponse<GetTrailQuery.Data>) {
    withContext(Dispatchers.Main) { CuratedTrailResponseHandler(value, model).handle() }
  }
}
