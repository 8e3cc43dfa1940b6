/*
 * Each dashboard section is loaded by its own request in viewModelScope, and the result is written
 * into that section's private MutableStateFlow. Only a read-only view of each flow is exposed.
 * Tours and upcoming hikes are collected from Apollo flows that can emit more than once. The two
 * stats queries and featured reviews use a single execute, and nearby places come from a Typesense
 * search. Flows that start as null show that nothing has loaded yet, while tours and nearby places
 * start as empty lists.
 */
package com.pelvotor.hiiker.modules.home.viewModels

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetHomeRecordingStatsByDaysQuery
import com.pelvotor.hiiker.GetHomeRecordingStatsQuery
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.explore.models.Typesense
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The home dashboard's data: the user's tours, upcoming hikes, recorded hikes stats for the chosen
 * period, featured reviews and the trails and parks near the user. Each section is a StateFlow the
 * dashboard collects; a failed request is reported through error or throwable and leaves its
 * section as it was.
 */
class HomeActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only the first GraphQL error of a response is stored here, and each new failure overwrites
     * the previous one.
     */
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    /**
     * The list is empty both before loading and when the response has no user or no tours.
     */
    private val currentTours = MutableStateFlow<List<GetUserQuery.Tour>>(listOf())
    val tours: StateFlow<List<GetUserQuery.Tour>> = currentTours.asStateFlow()

    /**
     * Null until the first successful response, which then replaces it with the server's list;
     * that list may itself be null.
     */
    private val currentUpcomingHikes = MutableStateFlow<List<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>?>(null)
    val upcomingHikesFlow: StateFlow<List<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>?> =
        currentUpcomingHikes.asStateFlow()

    /**
     * This is kept separate from currentRecordedStatsByDay because the two queries return
     * different generated types. A change of period updates only the flow of the query that ran,
     * so the other flow keeps its last value.
     */
    private val currentRecordedStats = MutableStateFlow<GetHomeRecordingStatsQuery.RecordingsStats?>(null)
    val recordedStatsFlow: StateFlow<GetHomeRecordingStatsQuery.RecordingsStats?> = currentRecordedStats.asStateFlow()

    private val currentRecordedStatsByDay = MutableStateFlow<GetHomeRecordingStatsByDaysQuery.RecordingsStats?>(null)
    val recordedStatsByDayFlow: StateFlow<GetHomeRecordingStatsByDaysQuery.RecordingsStats?> =
        currentRecordedStatsByDay.asStateFlow()

    private val currentFeaturedReviews = MutableStateFlow<List<GetFeaturedReviewsQuery.ReviewsFeatured>?>(null)
    val featuredReviewsFlow: StateFlow<List<GetFeaturedReviewsQuery.ReviewsFeatured>?> =
        currentFeaturedReviews.asStateFlow()

    /**
     * Starts as an empty list, not null, and each successful search replaces the whole list.
     */
    private val currentNearbyTrailsParks = MutableStateFlow<List<SearchableDocument>>(listOf())
    val nearbyTrailsParksFlow: StateFlow<List<SearchableDocument>> = currentNearbyTrailsParks.asStateFlow()

    /**
     * The caller chooses the fetch policy. With a cache-then-network policy, collect runs once per
     * response, and each successful response replaces the list. If no user is signed in, the !!
     * throws inside the try, so the exception is reported through throwable.
     */
    fun getUserTours(fetchPolicy: FetchPolicy) {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetUserQuery(FirebaseAuth.getInstance().currentUser!!.uid))
                    .fetchPolicy(fetchPolicy)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            error.value = response.errors!!.first()
                        } else {
                            currentTours.value = response.data?.user?.tours.orEmpty()
                        }
                    }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    /**
     * CacheAndNetwork can emit the cached list and then the network list. An error on either
     * emission only sets error and keeps what an earlier emission stored.
     */
    fun callGetUpcomingHikes() {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetUpcomingHikesQuery())
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            error.value = response.errors!!.first()
                        } else {
                            currentUpcomingHikes.value = response.data?.ptv2PlannedTrailsUpcoming
                        }
                    }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    /**
     * A custom number of days goes through the by-days query; the other periods through the stats
     * since the start of the week, month or year (or all time).
     */
    fun getRecordedHikesStats(filterType: RecordedHikesFilterType, days: Int) {
        // Returns before launching when no user is signed in, so no request is made and nothing is
        // reported.
        val firebaseUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        viewModelScope.launch {
            try {
                // For example, CustomDays with days = 14 asks the by-days query for 14 days.
                // ThisMonth instead sends "month" to the stats query.
                if (filterType == RecordedHikesFilterType.CustomDays) {
                    // execute returns one response, so each call updates the flow at most once.
                    val response = Apollo.apolloClient(getApplication())
                        .query(GetHomeRecordingStatsByDaysQuery(days, firebaseUserId))
                        .fetchPolicy(FetchPolicy.NetworkFirst)
                        .execute()
                    if (response.hasErrors()) {
                        error.value = response.errors!!.first()
                    } else {
                        currentRecordedStatsByDay.value = response.data?.recordingsStats
                    }
                } else {
                    val response = Apollo.apolloClient(getApplication())
                        .query(GetHomeRecordingStatsQuery(filterType.toGraphString(), firebaseUserId))
                        .fetchPolicy(FetchPolicy.NetworkFirst)
                        .execute()
                    if (response.hasErrors()) {
                        error.value = response.errors!!.first()
                    } else {
                        currentRecordedStats.value = response.data?.recordingsStats
                    }
                }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    /**
     * With CacheFirst, once the reviews are cached, later calls are answered from the cache
     * without going to the network.
     */
    fun getFeaturedReviews() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(GetFeaturedReviewsQuery())
                    .fetchPolicy(FetchPolicy.CacheFirst)
                    .execute()
                if (response.hasErrors()) {
                    error.value = response.errors!!.first()
                } else {
                    currentFeaturedReviews.value = response.data?.reviewsFeatured
                }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    /**
     * Trails and parks within NEARBY_RADIUS_KM of the user, nearest first (Typesense).
     */
    fun getNearbyTrails(location: Location) {
        viewModelScope.launch {
            try {
                // The user's location and the radius are passed straight to the search. The
                // converted documents then replace the previous list.
                val response = Typesense.searchTrailsAndParks(getApplication(), location, NEARBY_RADIUS_KM)
                currentNearbyTrailsParks.value = response.toSearchableDocument()
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    companion object {
        // The nearby section's reach around the user; the code names no figure for it.
        const val NEARBY_RADIUS_KM = 50.0
    }
}
