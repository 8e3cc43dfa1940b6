/*
 * Handles each Apollo response to the country polygon query on the main dispatcher: the first
 * GraphQL error goes to the view model's error, the bounding box to polygonBounds, and any
 * bounding polygon is emitted on _boundingPolylineFlow.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetCountryPolygonQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class CountryPolygonCollector(private val viewModel: ExploreFragmentViewModel) :
    FlowCollector<ApolloResponse<GetCountryPolygonQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<GetCountryPolygonQuery.Data>) {
        withContext(Dispatchers.Main) {
            if (value.errors != null) {
                viewModel.error.value = value.errors!!.first()
            }
            // This is assigned even when data is missing, so polygonBounds becomes null then.
            viewModel.polygonBounds.value = value.data?.country?.boundingBox
            if (value.data?.country?.polygon?.boundingPolygon != null) {
                value.data?.country?.polygon?.boundingPolygon?.let {
                    viewModel._boundingPolylineFlow.emit(it)
                }
            }
        }
    }
}
