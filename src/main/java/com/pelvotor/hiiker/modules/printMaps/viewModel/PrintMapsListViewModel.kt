/*
 * Loads print maps in pages through an Apollo GraphQL query and publishes them through a
 * StateFlow, while query errors and thrown exceptions go to two LiveData fields. The seenIds set
 * sits between each response and the flow, so only ids not yet emitted since the last reset are
 * passed on. Emitting null and clearing seenIds together resets the list. Deletion sends one
 * mutation per id in toDeleteList, and after the last one succeeds it resets the list and loads it
 * again, asking the network first.
 */
package com.pelvotor.hiiker.modules.printMaps.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.DeletePrintMapMutation
import com.pelvotor.hiiker.GetAllPrintMapsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.type.DeletePrintMapInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PrintMapsListViewModel(application: Application) : AndroidViewModel(application) {

    val error = MutableLiveData<Error>()
    val throwable = MutableLiveData<Throwable>()
    private val _printMapsFlow = MutableStateFlow<List<GetAllPrintMapsQuery.PrintMap>?>(null)
    val printMapsList: StateFlow<List<GetAllPrintMapsQuery.PrintMap>?> = _printMapsFlow.asStateFlow()
    /**
     * Ids emitted since the last reset; the filter relies on add returning false for an id already
     * present.
     */
    private val seenIds = mutableSetOf<String>()

    /**
     * Set after every successful response: true when that response held at least 10 items.
     */
    var checkScroll = false
    var isScrolling = false
    var currentItems = 0
    var totalItems = 0
    var scrollOutItems = 0
    /**
     * Read when the query is built, so callers change it before calling getAllPrintMaps to load
     * another page.
     */
    var offset = 1
    var toDeleteList: ArrayList<String> = arrayListOf()
    /**
     * With CacheAndNetwork the flow may answer twice, first from cache and then from the network.
     * For example, if the cache gives a, b and the network gives a, b, c, the second emission is
     * just [c].
     */
    fun getAllPrintMaps(fetchPolicy: FetchPolicy = FetchPolicy.CacheAndNetwork) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val query = Apollo.apolloClient(getApplication())
                    .query(GetAllPrintMapsQuery(offset))
                    .fetchPolicy(fetchPolicy)
                    .toFlow()


                query.collect { response ->
                    if (response.hasErrors()) {
                        withContext(Dispatchers.Main) {
                            // Only the first error is posted. The return skips this response
                            // alone, and collection goes on with any later responses.
                            error.postValue(response.errors!!.first())
                        }
                        return@collect
                    }

                    val printMaps = response.data!!.printMaps
                    // Only print maps not emitted before are passed on
                    val uniqueNewPrintMaps = printMaps.filter { seenIds.add(it.id) }
                    // An empty result is passed on only when nothing has been seen, so the
                    // screen learns that there are no print maps.
                    if (uniqueNewPrintMaps.isNotEmpty() || seenIds.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            // Each emission replaces the flow value with only the newly seen page,
                            // not the whole list. Collectors must append it themselves; null
                            // means reset.
                            _printMapsFlow.emit(uniqueNewPrintMaps)
                        }
                    }
                    // A full page means more items may follow
                    checkScroll = printMaps.size >= 10
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.postValue(e)
                }
            }
        }
    }


    fun deleteList() {
        viewModelScope.launch {
            try {
                // Each mutation flow is collected to completion before the next id starts, so
                // deletions run one after another in list order.
                toDeleteList.forEachIndexed { index, id ->
                    val mutation = Apollo.apolloClient(getApplication())
                        .mutation(DeletePrintMapMutation(DeletePrintMapInput(Optional.presentIfNotNull(null), id.toString())))
                        .fetchPolicy(FetchPolicy.NetworkFirst)
                        .doNotStore(true)
                        .toFlow()
                    mutation.collect { response ->
                        if (response.hasErrors()) {
                            withContext(Dispatchers.Main) {
                                error.value = response.errors!!.first()
                            }
                            return@collect
                        }
                        // If the response for the last id has errors, the return above skips this
                        // block, so the list is neither reset nor loaded again.
                        if (index == toDeleteList.lastIndex) {
                            seenIds.clear()
                            _printMapsFlow.emit(null)
                            // The load starts in its own coroutine, so this call returns before
                            // any data arrives.
                            getAllPrintMaps(FetchPolicy.NetworkFirst)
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

    fun clearPrintMaps() {
        viewModelScope.launch {
            _printMapsFlow.emit(null)
        }
        // This runs right away, while the reset emit is launched on viewModelScope. So seenIds is
        // already empty before collectors see the reset.
        seenIds.clear()
    }
}
