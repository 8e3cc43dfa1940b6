/*
 * Routes a curated-trail query response. On success it stores the trail and its id, then emits the
 * guide track on the default dispatcher. On errors it publishes them on the main dispatcher.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CuratedTrailResponseHandler(
  private val response: ApolloResponse<GetTrailQuery.Data>,
  private val model: RecordingViewModel,
) {
  suspend fun handle() {
    if (!response.hasErrors()) {
      model.trail.value = response.data!!.trailByUrl!!

      model.referenceId = model.trail.value!!.id

      // CuratedTrailEmitter reads model.trail.value, so the trail must be assigned before this
      // call.
      withContext(Dispatchers.Default) { CuratedTrailEmitter(model).emit() }
    } else {
      withContext(Dispatchers.Main) { CuratedTrailErrorResponseHandler(model, response).update() }
    }
  }
}
