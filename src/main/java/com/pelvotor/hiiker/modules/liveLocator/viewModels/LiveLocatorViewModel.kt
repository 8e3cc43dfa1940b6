/*
 * Loads, on request, the live locator sessions the signed-in user is currently viewing and
 * publishes them as a StateFlow for the sheet. Each call to getCurrentLiveLocatorSessions runs one
 * network query. GraphQL errors go to error, and exceptions such as a failed connection go to
 * throwable.
 */
package com.pelvotor.hiiker.modules.liveLocator.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.LiveLocatorSessionsCurrentViewedQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The live locator sheet's list of the sessions other users share with this user and are still
 * running; null until the server has answered.
 */
class LiveLocatorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only the first GraphQL error of a response is posted here.
     */
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    private val currentViewed =
        MutableStateFlow<List<LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed>?>(null)
    val liveLocatorsCurrentViewedFlow: StateFlow<List<LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed>?> =
        currentViewed.asStateFlow()

    /**
     * NetworkOnly skips the cache, so each call reflects sessions that started or ended since the
     * last one.
     */
    fun getCurrentLiveLocatorSessions() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(LiveLocatorSessionsCurrentViewedQuery())
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute()
                // On an error response the flow keeps its previous list, so the sheet goes on
                // showing the last good result.
                if (response.hasErrors()) {
                    error.value = response.errors!!.first()
                } else {
                    // A response with no data sets the flow back to null, the same state as before
                    // any answer.
                    currentViewed.value = response.data?.liveLocatorSessionsCurrentViewed
                }
            } catch (throwable: Throwable) {
                this@LiveLocatorViewModel.throwable.value = throwable
            }
        }
    }
}
