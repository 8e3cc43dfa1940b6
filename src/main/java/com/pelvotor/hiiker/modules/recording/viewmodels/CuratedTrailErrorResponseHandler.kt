/*
 * Copies the first error of a curated-trail response into model.error; a null error list sets it
 * to null.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailQuery

internal class CuratedTrailErrorResponseHandler(
  private val model: RecordingViewModel,
  private val response: ApolloResponse<GetTrailQuery.Data>,
) {
  fun update() {
    model.error.value = response.errors?.first()
  }
}
