/*
 * Loads a public user's completed trails through Apollo and exposes the results as LiveData.
 * getStateFromArgs must be called first, because it sets the id and then starts the query. Each
 * response updates completedTrails, or error for GraphQL errors, or throwable for exceptions.
 */
package com.pelvotor.hiiker.modules.completedTrails.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.launch

class CompletedTrailsViewModel(application: Application) : AndroidViewModel(application) {

    var userId : String? = ""
    var completedTrails = MutableLiveData<List<GetPublicUserQuery.CompletedTrail?>?>()
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    fun getStateFromArgs(bundle: Bundle?) {
        // If the bundle or its "id" key is missing, userId becomes null, so the !! below throws
        // and the exception ends up in throwable.
        userId = bundle?.getString("id")
        getPublicCompletedTrails()
    }

    private fun getPublicCompletedTrails() {
        viewModelScope.launch {
            try {
                // CacheAndNetwork can emit twice, first from the cache and then from the network,
                // so observers may receive completedTrails twice.
                Apollo.apolloClient(getApplication()).query(GetPublicUserQuery(userId!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow().collect { response ->
                        if (!response.hasErrors()) {
                            completedTrails.value = response.data?.publicUser?.completedTrails
                        } else {
                            // Only the first GraphQL error is published.
                            error.value = response.errors!![0]
                        }
                    }
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }
}
