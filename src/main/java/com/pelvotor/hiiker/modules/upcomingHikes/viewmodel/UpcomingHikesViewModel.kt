/*
 * Loads the upcoming planned hikes from a GraphQL query and publishes them, sorted by planned
 * date, through a StateFlow. callGetAllUpcomingHikes collects the query with a cache-then-network
 * policy, so a cached response can arrive before the network one and collectors may see the list
 * more than once. GraphQL errors go to error, thrown exceptions to throwable, and successful
 * responses are mapped to PlannedHikes before being emitted.
 */
package com.pelvotor.hiiker.modules.upcomingHikes.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.minutesToSeconds
import com.pelvotor.hiiker.modules.plans.models.PlannedHikes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpcomingHikesViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays null until the first successful response, so null means not loaded yet, while an empty
     * list means the query returned no hikes.
     */
    private val _upcomingHikesFlow: MutableStateFlow<List<PlannedHikes>?> =
        MutableStateFlow(null)
    val upcomingHikesFlow: StateFlow<List<PlannedHikes>?> = _upcomingHikesFlow.asStateFlow()

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    fun callGetAllUpcomingHikes(){
        viewModelScope.launch {
            try {
                val flow = Apollo.apolloClient(getApplication())
                    .query(GetUpcomingHikesQuery()).fetchPolicy(
                        FetchPolicy.CacheAndNetwork
                    ).toFlow()

                // Each response, cached or network, is handled in arrival order; LiveData.value
                // must be set on the main thread, hence the context switch.
                flow.collect { response ->
                    withContext(Dispatchers.Main) {
                        if (response.hasErrors()) {
                            // Only the first GraphQL error is reported; any further ones are
                            // dropped.
                            error.value = response.errors?.first()
                        } else {
                            // Missing data, or a missing id, createdAt or updatedAt, throws here,
                            // and the catch below reports it through throwable instead of emitting
                            // a partial list.
                            val trails = response.data!!.ptv2PlannedTrailsUpcoming as ArrayList<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>
                            val upcomingHikes = arrayListOf<PlannedHikes>()
                            for (i in trails.indices) {
                                upcomingHikes.add(
                                    PlannedHikes(
                                        id = trails[i].id!!,
                                        clientId = trails[i].clientId.toString(),
                                        title = trails[i].title,
                                        staticMapImage = trails[i].thumbnailUrl,
                                        createdAt = trails[i].createdAt!!,
                                        updatedAt = trails[i].updatedAt!!,
                                        distanceMeters = trails[i].distanceMeters,
                                        time = trails[i].minutesToSeconds(),
                                        elevationGain = trails[i].elevationGainMeters,
                                        plannedToHikeOn = trails[i].plannedToHikeOn
                                    )
                                )
                            }
                            val listAfterOrderViaPlannedOnDate = orderViaPlannedOnDate(upcomingHikes)
                            _upcomingHikesFlow.emit(listAfterOrderViaPlannedOnDate)
                        }
                    }
                }
            } catch (throwableError: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = throwableError
                }
            }

        }
    }

    /**
     * Sorts the given list in place and returns that same instance.
     */
    private fun orderViaPlannedOnDate(plannedHikes: ArrayList<PlannedHikes> ): ArrayList<PlannedHikes> {
        // sortBy is stable and puts null keys first, so hikes whose planned date resolves to null
        // lead the list in their original order, followed by dated hikes from earliest to latest.
        plannedHikes.sortBy { it.toPlannedHikesOnDate()?.time }
        return plannedHikes
    }

}
