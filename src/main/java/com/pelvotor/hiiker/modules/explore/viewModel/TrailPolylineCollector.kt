/*
 * Handles each trail query response: parses the trail's WKT lon/lat into a point, requests weather
 * there, then publishes the encoded polyline, trail and first error on the main thread.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetTrailEncodedPolylineQuery
import com.pelvotor.hiiker.helpers.WKTParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class TrailPolylineCollector<T>(private val model: ExploreFragmentViewModel):
    FlowCollector<ApolloResponse<GetTrailEncodedPolylineQuery.Data>> {
    override suspend fun emit(response: ApolloResponse<GetTrailEncodedPolylineQuery.Data>) {
        // A response lacking data or lonlat throws here, so nothing is requested or published.
        val point = WKTParser.parse(response.data?.trail?.lonlat!!)
        model.getWeatherData(point)
        // LiveData values are published on the main thread
        response.data?.trail?.lineString?.encodedPolyline?.let {
            withContext(Dispatchers.Main) {
                model.trailEncodedPolyline.value = it
                model.trail.value = response.data?.trail
            }
        }
        // Runs even when a polyline was set; only the first error is kept.
        response.errors?.let {
            withContext(Dispatchers.Main) {
                model.error.value = it.first()
            }
        }
    }
}
