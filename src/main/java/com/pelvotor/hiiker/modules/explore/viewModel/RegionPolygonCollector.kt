/*
 * Handles each Apollo response to the region polygon query on the main dispatcher. The first
 * GraphQL error goes to the view model's error, and the region's coordinates are emitted on
 * _regionFlow as a Mapbox Point.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

import com.apollographql.apollo3.api.ApolloResponse
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetRegionPolygonQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class RegionPolygonCollector(val viewModel: ExploreFragmentViewModel) :
    FlowCollector<ApolloResponse<GetRegionPolygonQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetRegionPolygonQuery.Data>) {

        withContext(Dispatchers.Main) {
            if (value.errors != null) {
                viewModel.error.value = value.errors!!.first()
            }
            var point: Point? = null
            value.data?.region?.let {
                if(value.data?.region?.lonlatCoords != null) {
                    // Index 0 is the longitude and index 1 the latitude, matching
                    // Point.fromLngLat. If region or its coordinates are null, nothing is emitted.
                    point = Point.fromLngLat(
                        value.data?.region?.lonlatCoords!![0],
                        value.data?.region?.lonlatCoords!![1]
                    )
                }
            }
            point?.let { viewModel._regionFlow.emit(it)}
        }
    }
}
