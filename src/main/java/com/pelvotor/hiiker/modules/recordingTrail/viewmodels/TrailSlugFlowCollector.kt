/*
 * Collects trail ID query responses on the main thread. A response with no errors stores the trail
 * slug and then calls the view model's trail request. Any other response publishes its first
 * reported error instead.
 */
package com.pelvotor.hiiker.modules.recordingTrail.viewmodels

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailIDQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class TrailSlugFlowCollector(private val viewModel: RecordingExistingTrailViewModel) : FlowCollector<ApolloResponse<GetTrailIDQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetTrailIDQuery.Data>) = withContext(Dispatchers.Main) {
        if (!value.hasErrors()) {
            viewModel.trailSlug.value = value.data!!.trail.slug
            viewModel.callTrail()
        } else {
            viewModel.error.value = value.errors?.first()
        }
    }
}
