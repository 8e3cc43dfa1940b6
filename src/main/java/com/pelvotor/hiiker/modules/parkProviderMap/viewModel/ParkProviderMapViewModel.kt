/*
 * Fetches a park provider by its slug through an Apollo GraphQL query, turns each park's WKT
 * bounds into a MultiPolygon, and publishes bounds and parks as state flows. getStateFromArgs must
 * run first, since it sets the slug that the query reads. GraphQL errors go to error and thrown
 * exceptions go to throwable, both as LiveData.
 */
package com.pelvotor.hiiker.modules.parkProviderMap.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.MultiPolygon
import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.WKTParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ParkProviderMapViewModel(application: Application) :
    AndroidViewModel(application) {

    var throwable: MutableLiveData<Throwable> = MutableLiveData()
    var error: MutableLiveData<com.apollographql.apollo3.api.Error> = MutableLiveData()

    // STATES

    var parkProviderSlug: String? = null
    /**
     * Filled in from the query response, not from the arguments.
     */
    var parkProviderId: String? = null

    // FLOWS
    private val _parksBoundFlow = MutableStateFlow<List<MultiPolygon>?>(null)
    /**
     * Holds null until the first successful response.
     */
    var parkBounds = _parksBoundFlow.asStateFlow()

    private val _parkPointsFlow = MutableStateFlow<List<GetParkProviderBySlugQuery.Park>?>(null)
    var parkPoints = _parkPointsFlow.asStateFlow()

    // VIEW STATES

    var buttonsVisible = true

    /**
     * A null bundle does nothing. A bundle with no "slug" still starts the query, whose slug!!
     * then throws and is reported through throwable.
     */
    fun getStateFromArgs(arguments: Bundle?) {
        arguments?.let {
            parkProviderSlug = it.getString("slug")

            getParkProviderBySlug()
        }
    }

    // NETWORK

    private fun getParkProviderBySlug() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val queryParkProvider =
                    apolloClient.query(GetParkProviderBySlugQuery(parkProviderSlug!!))
                queryParkProvider
                    .fetchPolicy(FetchPolicy.CacheFirst)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            // Only the first GraphQL error is posted, and both flows keep their
                            // previous values.
                            error.value = response.errors!!.first()
                        } else {
                            parkProviderId = response.data?.parkProviderBySlug?.id

                            val parks = response.data?.parkProviderBySlug?.parks
                            // Keeps the same order and size as parks, so bounds index i belongs to
                            // parks[i]. A null or unparseable bounds throws here, so neither flow
                            // is updated.
                            val parkBounds = parks?.map {
                                WKTParser.parseMultiPolygon(it.bounds!!)!!
                            }

                            _parksBoundFlow.emit(parkBounds)
                            _parkPointsFlow.emit(parks)
                        }
                    }
            } catch (exception: Throwable) {
                // Catches failures from the client, the query and the parsing, and posts them to
                // the UI.
                throwable.value = exception
            }
        }
    }

}
