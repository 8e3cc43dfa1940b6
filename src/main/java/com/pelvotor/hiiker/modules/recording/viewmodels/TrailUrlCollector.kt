/*
 * Handles trail-ID query responses on the main dispatcher. A response without errors builds the
 * trail link from its three slugs and then starts the curated-trail lookup; any other response
 * records its first error.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailIDQuery
import com.pelvotor.hiiker.extensions.generateTrailLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class TrailUrlCollector(private val model: RecordingViewModel) : FlowCollector<ApolloResponse<GetTrailIDQuery.Data>> {
  override suspend fun emit(value: ApolloResponse<GetTrailIDQuery.Data>) {
    withContext(Dispatchers.Main) {
      if (!value.hasErrors()) {
        // If the data or any slug is null, this throws a NullPointerException out of emit.
        with(value.data!!) {
          model.trailUrl.value = generateTrailLink(trail.countrySlug!!, trail.regionSlug!!, trail.slug!!)
          model.getCuratedTrailByUrl()
        }
      } else {
        model.error.value = value.errors?.first()
      }
    }
  }
}
