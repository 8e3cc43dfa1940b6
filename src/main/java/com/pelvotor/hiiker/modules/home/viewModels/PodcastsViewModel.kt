/*
 * Loads one page of podcasts with a GraphQL query and exposes the result for observers.
 * callGetPodcasts reads page, collects the query's responses on the view model scope, and sends
 * data to podcastsFlow, GraphQL errors to error and exceptions to throwable. The scroll counters
 * are kept here alongside page.
 */
package com.pelvotor.hiiker.modules.home.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetPodcastsQuery
import com.pelvotor.hiiker.common.api.Apollo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null means nothing has loaded yet, or a response came back with no podcasts.
     */
    private val _podcastsFlow = MutableStateFlow<List<GetPodcastsQuery.Podcast>?>(null)
    val podcastsFlow: StateFlow<List<GetPodcastsQuery.Podcast>?> = _podcastsFlow.asStateFlow()

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    var isScrolling = false
    var currentItems = 0
    var totalItems = 0
    var scrollOutItems = 0
    var page = 1

    var checkScroll = false

    fun callGetPodcasts() {
        viewModelScope.launch {
            try {
                // With CacheAndNetwork, a cached response can arrive before the network one, so
                // one call may update podcastsFlow twice.
                val flow = Apollo.apolloClient(getApplication())
                    .query(GetPodcastsQuery(page))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()

                flow.collect { response ->
                    withContext(Dispatchers.Main) {
                        if (response.hasErrors().not()) {
                            // Replaces the list rather than appending, so asking for page 2 leaves
                            // only page 2's items.
                            _podcastsFlow.emit(response.data?.podcasts)
                        } else {
                            // Only the first GraphQL error is kept.
                            error.value = response.errors?.first()
                        }
                    }
                }

            } catch (e: Throwable) {
                // Any exception, including one raised by the flow, ends collection and is posted
                // on the main thread.
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }
}
