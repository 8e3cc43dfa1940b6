/*
 * Loads a public user's profile and recording statistics over GraphQL for one screen.
 * getStateFromArgs must run first: it sets userId, which every query dereferences with !!, then
 * starts the profile request and a stats request in separate coroutines in viewModelScope. The
 * profile lands in the user LiveData and the stats in one of two StateFlows. GraphQL errors go to
 * error and thrown exceptions to throwable. Each query uses a network-only fetch policy, so no
 * cached response is returned.
 */
package com.pelvotor.hiiker.modules.publicUser.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetHomeRecordingStatsByDaysQuery
import com.pelvotor.hiiker.GetHomeRecordingStatsQuery
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PublicUserViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Becomes null when the bundle has no "id" entry; the resulting NullPointerException at
     * userId!! is thrown inside each request's try block and ends up in throwable.
     */
    var userId: String? = ""
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var user = MutableLiveData<GetPublicUserQuery.PublicUser?>()

    /**
     * Holds null until the first response arrives, and again whenever a response carries no data.
     */
    private val _recordedStatsFlow =
        MutableStateFlow<GetHomeRecordingStatsQuery.RecordingsStats?>(null)
    val recordedStatsFlow: StateFlow<GetHomeRecordingStatsQuery.RecordingsStats?> =
        _recordedStatsFlow.asStateFlow()

    private val _recordedStatsByDayFlow =
        MutableStateFlow<GetHomeRecordingStatsByDaysQuery.RecordingsStats?>(null)
    val recordedStatsByDayFlow: StateFlow<GetHomeRecordingStatsByDaysQuery.RecordingsStats?> =
        _recordedStatsByDayFlow.asStateFlow()

    /**
     * The stats filter and day count come from stored preferences through RecordedHikesFilterType,
     * not from the bundle.
     */
    fun getStateFromArgs(bundle: Bundle?) {
        userId = bundle?.getString("id")
        getPublicUser()
        getRecordedHikesStats(
            RecordedHikesFilterType.preference(getHApplication()),
            RecordedHikesFilterType.getPreferenceDays(getHApplication())
        )
    }

    private fun getPublicUser() {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetPublicUserQuery(userId!!))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow()
                    .collect {
                        // Only the first GraphQL error is published.
                        if (!it.hasErrors()) {
                            user.value = it.data?.publicUser
                        } else {
                            error.value = it.errors!![0]
                        }
                    }
            } catch (exception: Exception) {
                throwable.value = exception
            }
        }
    }

    /**
     * Picks the query by filter type. For example, CustomDays with days = 30 sends
     * GetHomeRecordingStatsByDaysQuery(30, userId), while any other filter ignores days and sends
     * its toGraphString() value instead.
     */
    fun getRecordedHikesStats(recordedStatsPref: RecordedHikesFilterType, days: Int) {
        if (recordedStatsPref == RecordedHikesFilterType.CustomDays) {
            callStatsByDays(days)
        } else {
            callStats(recordedStatsPref)
        }
    }

    private fun callStatsByDays(days: Int) {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetHomeRecordingStatsByDaysQuery(days, userId!!))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow()
                    .collect {
                        // This inner catch turns a failure while handling one response into an
                        // Error whose message falls back to "error". The outer catch covers
                        // failures in building or running the query itself.
                        try {
                            if (!it.hasErrors()) {
                                _recordedStatsByDayFlow.emit(it.data?.recordingsStats)
                            } else {
                                error.value = it.errors!![0]
                            }
                        } catch (exception: Throwable) {
                            error.value = Error(exception.message ?: "error", null, null, null, null)
                        }
                    }
            } catch (exception: Exception) {
                throwable.value = exception
            }
        }
    }
    
    /**
     * Writes only to _recordedStatsFlow, so switching between CustomDays and another filter leaves
     * the other flow holding its last value.
     */
    private fun callStats(recordedStatsPref: RecordedHikesFilterType) {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetHomeRecordingStatsQuery(recordedStatsPref.toGraphString(), userId!!))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow()
                    .collect {
                        try {
                            if (!it.hasErrors()) {
                                _recordedStatsFlow.emit(it.data?.recordingsStats)
                            } else {
                                error.value = it.errors!![0]
                            }
                        } catch (exception: Throwable) {
                            error.value = Error(exception.message ?: "error", null, null, null, null)
                        }
                    }
            } catch (exception: Exception) {
                // Posting to LiveData with value is valid here because viewModelScope runs on the
                // main dispatcher.
                throwable.value = exception
            }
        }
    }
}
