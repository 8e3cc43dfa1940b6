/*
 * Loads nearby community hikes through Apollo and exposes them as a state flow, with GraphQL
 * errors and thrown failures published on separate live data. getCommunityHikes starts a coroutine
 * in viewModelScope, and each response from the query flow either replaces the list or sets error.
 */
package com.pelvotor.hiiker.modules.home.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetCommunityHikesQuery
import com.pelvotor.hiiker.common.api.Apollo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CommunityHikesViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null until a response without errors arrives, and set to null again when such a response
     * carries no list.
     */
    private val _communityHikesFlow =
        MutableStateFlow<List<GetCommunityHikesQuery.NearbyShareablePublicResource>?>(null)
    val communityHikesFlow: StateFlow<List<GetCommunityHikesQuery.NearbyShareablePublicResource>?> =
        _communityHikesFlow.asStateFlow()

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    fun getCommunityHikes() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                // CacheAndNetwork lets the flow emit a cached response and then the network one,
                // so the list or error may be updated more than once per call.
                apolloClient.query(GetCommunityHikesQuery()).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()
                    .collect { response ->
                        try {
                            if (!response.hasErrors()) {
                                _communityHikesFlow.emit(
                                    response.data?.nearbyShareablePublicResource
                                )
                                return@collect
                            }
                            // Only the first GraphQL error is published.
                            error.setValue(response.errors!!.get(0))
                            return@collect
                        } catch (e: Throwable) {
                            // A failure while handling one response becomes an Error holding the
                            // exception message, or "error" when it has none, and collection goes
                            // on.
                            error.setValue(
                                Error(
                                    e.message ?: "error",
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }
                    }
            } catch (exception: Exception) {
                // Publishes the cause when there is one, else the exception itself.
                throwable.setValue(exception.cause ?: exception)
            }
        }
    }
}
