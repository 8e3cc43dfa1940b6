/*
 * Turns a trail-ID query response into a shareable trail link on the view model and then starts a
 * cache-and-network fetch of the trail overview. An error response exposes its first error
 * instead. All of this runs on the main dispatcher.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import android.util.Log
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.GetTrailIDQuery
import com.pelvotor.hiiker.extensions.generateTrailLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class TrailUrlCollector(
    private val viewModel: CuratedTrailOverviewViewModel,
) : FlowCollector<ApolloResponse<GetTrailIDQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetTrailIDQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (!value.hasErrors()) {
                // The link is built from the country slug, region slug and trail slug, passed in
                // that order.
                viewModel.trailUrl.value =
                    generateTrailLink(
                        value.data!!.trail.countrySlug!!,
                        value.data!!.trail.regionSlug!!,
                        value.data!!.trail.slug!!,
                    )
                // The overview fetch starts only after the URL is set, and only for a response
                // without errors.
                viewModel.callTrailOverview(FetchPolicy.CacheAndNetwork)
                Log.e("curatedTrailOverview", "getTrailUrlFromId: ")
            } else {
                viewModel.error.value = value.errors?.first()
            }
        }
    }
}
