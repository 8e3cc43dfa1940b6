/*
 * Reads a single park from the Apollo normalized cache using a caller-supplied slug and publishes
 * it. Assign parkSlug before calling getParkBySlug; park data then flows into park, while GraphQL
 * errors and thrown exceptions go to the error and throwable LiveData.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ParkHikingTrailsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * If this is still null, getParkBySlug fails at the !! and reports the exception through
     * throwable.
     */
    var parkSlug: String? = null

    var throwable: MutableLiveData<Throwable> = MutableLiveData()
    var error: MutableLiveData<Error> = MutableLiveData()

    private val _parkFlow = MutableStateFlow<GetParkBySlugQuery.ParkBySlug?>(null)
    var park: StateFlow<GetParkBySlugQuery.ParkBySlug?> = _parkFlow.asStateFlow()

    fun getParkBySlug() {
        viewModelScope.launch {
            try {
                val result = Apollo.apolloClient(getApplication<Application>())
                    .query(GetParkBySlugQuery(parkSlug!!))
                    .fetchPolicy(FetchPolicy.CacheOnly)
                    .toFlow()
                result.collect { response ->
                    if (!response.hasErrors()) {
                        // A response without errors replaces the park value, which may be null if
                        // the response carries no data; a StateFlow does not notify collectors
                        // again when the new value equals the current one.
                        _parkFlow.emit(response.data?.parkBySlug)
                    } else {
                        error.value = response.errors!![0]
                    }
                }
            } catch (e: Throwable) {
                // viewModelScope runs on the main dispatcher, so value can be assigned here
                // directly.
                throwable.value = e
            }

        }
    }
}
