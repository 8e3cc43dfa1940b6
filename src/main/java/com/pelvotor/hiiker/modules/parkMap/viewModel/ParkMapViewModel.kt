/*
 * Loads a park's boundary and, optionally, one POI from the GraphQL API for a map screen, starting
 * from the screen's argument Bundle. getStateFromArgs stores the slug and launches the park query,
 * plus the POI query when a POI id is given; both run concurrently in viewModelScope. Results
 * reach observers through the parkBounds and poiFeature StateFlows. GraphQL errors are posted to
 * error and exceptions to throwable, always on the main thread.
 */
package com.pelvotor.hiiker.modules.parkMap.viewModel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.pelvotor.hiiker.GetPOIByIdQuery
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.toFeature
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.POIsToDisplayPref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ParkMapViewModel(application: Application) : AndroidViewModel(application) {

    var parkId: String? = null
    var parkSlug: String? = null
    var buttonsVisible: Boolean = true

    /**
     * Receives exceptions from either query, including those raised by the !! checks inside the
     * collect blocks.
     */
    var throwable = MutableLiveData<Throwable>()
    var error = MutableLiveData<Error>()

    /**
     * Stays null until a park response has been parsed.
     */
    private val _parkFlow = MutableStateFlow<MultiPolygon?>(null)
    var parkBounds: StateFlow<MultiPolygon?> = _parkFlow.asStateFlow()

    private val _poiFeature = MutableStateFlow<Feature?>(null)
    var poiFeature: StateFlow<Feature?> = _poiFeature.asStateFlow()


    private fun getParkBySlug() {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetParkBySlugQuery(parkSlug!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            // Only the first GraphQL error is reported; return@collect skips this
                            // emission but keeps collecting later ones.
                            error.value = response.errors!![0]
                            return@collect
                        }

                        parkId = response.data?.parkBySlug?.id
                        // With CacheAndNetwork this can run twice, once for the cached result and
                        // once for the network result; a missing bounds field throws into the
                        // catch below.
                        _parkFlow.emit(WKTParser.parseMultiPolygon(response.data?.parkBySlug?.bounds!!))

                        // Mark every POI type of the park as selected for display
                        response.data?.parkBySlug?.pois?.map {
                            // map is used only for its side effect: each POI type is added to the
                            // shared display preference.
                            POIsToDisplayPref.addSelectedPOI(it.type!!)
                        }
                    }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    private fun callPOIById(poiId: String, poiType: String) {
        // Runs on Default, so each LiveData write switches to Main, since setValue must be called
        // on the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(getApplication()).query(GetPOIByIdQuery(poiType, poiId))
                    .toFlow()
                    .collect { response ->
                        withContext(Dispatchers.Main) {
                            if (!response.hasErrors()) {
                                val data = response.data!!
                                _poiFeature.emit(data.poi!!.toFeature())
                            } else {
                                error.value = response.errors?.first()
                            }
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * A null Bundle does nothing; a missing slug surfaces through throwable.
     */
    fun getStateFromArgs(arguments: Bundle?) {
        arguments?.let { bundle ->
            parkSlug = bundle.getString("slug")
            getParkBySlug()
            val poiId = bundle.getString("poiId")
            if (poiId != null) {
                val poiType = bundle.getString("poiType")
                // If poiId is present without poiType, the !! throws here to the caller rather
                // than into throwable.
                callPOIById(poiId, poiType!!)
            }
        }
    }

}
