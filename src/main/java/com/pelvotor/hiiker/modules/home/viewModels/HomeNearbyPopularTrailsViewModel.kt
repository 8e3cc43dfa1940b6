package com.pelvotor.hiiker.modules.home.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetNearbyRecentlyPopularTrailsQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.launch

/**
 * The suggested trails tab: trails near the user that were popular lately.
 */
class HomeNearbyPopularTrailsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null until loaded, and null again if a response carries no data.
     */
    var trailsList = MutableLiveData<List<GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular>?>()
    /**
     * A later successful load does not clear an error already reported here.
     */
    var error = MutableLiveData<Error?>()

    /**
     * The query takes no arguments, so what counts as nearby is left to the server.
     */
    fun getNearByRecentlyPopularTrails() {
        viewModelScope.launch {
            try {
                // With CacheAndNetwork the flow can emit twice, the cached list and then the
                // network one; each replaces the list.
                Apollo.apolloClient(getApplication())
                    .query(GetNearbyRecentlyPopularTrailsQuery())
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            // Only the first GraphQL error is reported; the list keeps its value.
                            error.value = response.errors?.first()
                        } else {
                            // Each emission, cached or network, replaces the list, so an empty
                            // network answer overwrites cached trails.
                            trailsList.value = response.data?.trailsNearbyRecentlyPopular
                        }
                    }
            } catch (e: Throwable) {
                // A failed request is reported as an error carrying its message.
                error.value = Error(e.message ?: "error", null, null, null, null)
            }
        }
    }
}
