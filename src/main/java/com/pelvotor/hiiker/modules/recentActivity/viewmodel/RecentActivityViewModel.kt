/*
 * Fetches the recent activity list with an Apollo GraphQL query and exposes it to observers.
 * getRecentActivity collects the query's response flow in viewModelScope: data goes to
 * recentActivityFlow, GraphQL and handling errors go to error, and exceptions from the flow go to
 * throwable.
 */
package com.pelvotor.hiiker.modules.recentActivity.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.common.api.Apollo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecentActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts as null, meaning no response yet; a response without data also sets it back to null.
     */
    private val _recentActivityFlow = MutableStateFlow<List<GetRecentActivityQuery.ActivityItem>?>(null)
    val recentActivityFlow: StateFlow<List<GetRecentActivityQuery.ActivityItem>?> = _recentActivityFlow.asStateFlow()

    var error: MutableLiveData<Error?> = MutableLiveData()
    var throwable: MutableLiveData<Throwable?> = MutableLiveData()


    /**
     * Each call starts another collection, so two calls run two queries feeding the same flow.
     */
    fun getRecentActivity() {
        viewModelScope.launch {
            try {
                // CacheAndNetwork can emit a cached response and then a network one, so collect
                // may run twice.
                Apollo.apolloClient(getApplication())
                    .query(
                        GetRecentActivityQuery()
                    )
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response: ApolloResponse<GetRecentActivityQuery.Data> ->
                        try {
                            when (!response.hasErrors()) {
                                true ->
                                    _recentActivityFlow.emit(
                                        response.data?.activityItems
                                    )
                                // Only the first GraphQL error is kept.
                                false ->
                                    error.value = response.errors!![0]
                            }
                        } catch (e: Throwable) {
                            // A failure while handling a response becomes an Error with its
                            // message, or "error" if that is null.
                            error.value =
                                Error(e.message ?: "error", null, null, null, null)
                        }
                    }
            } catch (e: Exception) {
                // The cause is stored, or the exception itself when it has none.
                throwable.value = e.cause ?: e
            }
        }
    }
}
