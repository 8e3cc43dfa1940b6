/*
 * Loads one trail by URL and its popular amenities by numeric trail id through the app's Apollo
 * GraphQL client, and runs text searches for points of interest on that trail. getStateFromArgs
 * must run first, because every query reads trailUrl or trailId with a non-null assertion. The
 * trail and popular amenities are published through StateFlows, and search results through
 * poisByString. A response with GraphQL errors sets error, and a thrown exception sets throwable.
 * With CacheAndNetwork, a query can deliver a cached response and then a network one, so each
 * output may update twice.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetPoisByStringQuery
import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CuratedTrailAmenitiesViewModel (application: Application) : AndroidViewModel(application) {

    /**
     * Null both before the first response arrives and when a successful response has no
     * trailByUrl.
     */
    internal val _trailFlow = MutableStateFlow<GetTrailQuery.TrailByUrl?>(null)
    // The external read-only StateFlow for the loaded trail
    val trail: StateFlow<GetTrailQuery.TrailByUrl?> = _trailFlow.asStateFlow()

    var trailUrl = MutableLiveData<String>()
    /**
     * Kept as a string and parsed with toInt in each query. A non-numeric id throws inside the
     * coroutine and ends up in throwable.
     */
    var trailId = MutableLiveData<String>()

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    var searchedText = MutableLiveData<String>()

    var poisByString = MutableLiveData<List<GetPoisByStringQuery.PoisByString>>()

    /**
     * Only the search coroutine is tracked, so it is the only one that a later call cancels.
     */
    private var searchJob: Job? = null

    internal val _popularAmenitiesFlow = MutableStateFlow<List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>?>(null)
    val popularAmenitiesFlow : StateFlow<List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>?> = _popularAmenitiesFlow.asStateFlow()




    /**
     * Runs on the scope's default dispatcher. Each response is switched to Main before it is
     * emitted, matching how the LiveData fields are written.
     */
    private fun callTrail() {
        viewModelScope.launch() {
            try {
                Apollo
                    .apolloClient(getApplication())
                    .query(GetTrailQuery(trailUrl.value!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        withContext(Dispatchers.Main) {
                            if (!response.hasErrors()) {
                                val data = response.data!!
                                val trail = data.trailByUrl
                                _trailFlow.emit(trail)
                            } else {

                                // Only the first GraphQL error is exposed, and the rest are
                                // dropped.
                                error.value = response.errors?.first()
                            }
                        }
                    }
            } catch (error: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = error
                }
            }
        }
    }


    /**
     * Each call starts a new collector and cancels the previous search, so results from an
     * older search do not overwrite a newer one.
     */
    fun callAmenitiesSearch(searchedText : String, fetchPolicy: FetchPolicy = FetchPolicy.CacheAndNetwork) {
        searchJob?.cancel()
        // Runs on Default, but each response is handled on Main because LiveData.value must be set
        // on the main thread.
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo
                    .apolloClient(getApplication())
                    .query(GetPoisByStringQuery(searchedText, trailId.value!!.toInt()))
                    .fetchPolicy(fetchPolicy)
                    .toFlow()
                    .collect { response ->
                        withContext(Dispatchers.Main) {
                            if (!response.hasErrors()) {
                                val data = response.data!!
                                poisByString.value = data.poisByString
                            } else {
                                error.value = response.errors?.first()
                            }
                        }
                    }
            } catch (error: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = error
                }
            }
        }
    }


    /**
     * Follows the same pattern as callTrail, but the fetch policy is chosen by the caller.
     * getStateFromArgs passes CacheAndNetwork.
     */
    private fun callPopularAmenities(fetchPolicy: FetchPolicy) {
        viewModelScope.launch() {
            try {
                Apollo
                    .apolloClient(getApplication())
                    .query(GetPopularTrailAmenitiesQuery(trailId.value!!.toInt()))
                    .fetchPolicy(fetchPolicy)
                    .toFlow()
                    .collect { response ->
                        withContext(Dispatchers.Main) {
                            if (!response.hasErrors()) {
                                val data = response.data!!
                                // The list may be null, which looks the same as the flow's initial
                                // not-loaded state.
                                _popularAmenitiesFlow.emit(data.poisPopularByTrail)

                            } else {

                                error.value = response.errors?.first()
                            }
                        }
                    }
            } catch (error: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = error
                }
            }
        }
    }

    /**
     * Both "url" and "id" must be present. A null Bundle or a missing key throws here, on the
     * caller's thread, before any query starts.
     */
    fun getStateFromArgs(arguments: Bundle?) {
        trailUrl.value = arguments?.getString("url")!!
        trailId.value = arguments?.getString("id")!!
        // Runs after both fields are set, because each query dereferences them when its coroutine
        // begins.
        callTrail()
        callPopularAmenities(FetchPolicy.CacheAndNetwork)
    }


}
