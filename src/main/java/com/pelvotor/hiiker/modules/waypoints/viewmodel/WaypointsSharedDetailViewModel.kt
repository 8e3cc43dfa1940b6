/*
 * Loads a publicly shared waypoint over Apollo GraphQL and lets the user copy it into their own
 * waypoints. getWaypoint streams query results into waypointFlow. copyWaypointToMyWaypoints sends
 * a copy mutation, and on success saveWaypointsToDB writes the returned waypoint and its photos
 * through WaypointsRepository, then sets waypointSaved. GraphQL errors and exceptions raised while
 * handling a response are posted to error. Exceptions escaping the collection post their cause to
 * throwable.
 */
package com.pelvotor.hiiker.modules.waypoints.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.CopyWaypointMutation
import com.pelvotor.hiiker.GetWaypointByClientIdQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages
import com.pelvotor.hiiker.type.CopyWaypointInput

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WaypointsSharedDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as null and can be set to null again when a successful response carries no data, so
     * observers cannot tell "not loaded yet" from "no waypoint" by this value alone.
     */
    private val _waypointFlow = MutableStateFlow<GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic?>(null)
    val waypointFlow: StateFlow<GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic?> =
        _waypointFlow.asStateFlow()

    var error: MutableLiveData<Error> = MutableLiveData()
    var waypointSaved: MutableLiveData<Boolean> = MutableLiveData()
    var throwable: MutableLiveData<Throwable> = MutableLiveData()

    fun getWaypoint(waypointId: String) {
        // With CacheAndNetwork the flow can emit a cached result and then a network result, so
        // waypointFlow may be updated twice for one call.
        suspend fun getApolloWatcher(waypointId: String) =
            Apollo.apolloClient(getApplication<Application>()).query(GetWaypointByClientIdQuery(waypointId))
                .fetchPolicy(FetchPolicy.CacheAndNetwork)
                .toFlow()
        viewModelScope.launch {
            try {
                getApolloWatcher(waypointId).collect { response ->
                    try {
                        if (!response.hasErrors()) {
                            _waypointFlow.emit(response.data?.waypointByIdOrClientIdPublic)
                        } else {
                            // Only the first GraphQL error is reported; the `!!` relies on
                            // hasErrors() implying a non-null errors list.
                            error.value = response.errors!![0]
                        }
                    } catch (e: Throwable) {
                        // An exception thrown while handling one response becomes an Error
                        // carrying only its message, or "error" when the message is null.
                        error.value = Error(e.message ?: "error", null, null, null, null)
                    }
                }
            } catch (e: Exception) {
                // Posts the exception's cause rather than the exception itself, so observers
                // receive null when there is no cause.
                throwable.value = e.cause
            }
        }
    }

    fun copyWaypointToMyWaypoints(waypoint: GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic) {
        viewModelScope.launch {
            try {
                // doNotStore(true) keeps the mutation result out of the normalized cache.
                Apollo.apolloClient(getApplication<Application>()).mutation(
                    CopyWaypointMutation(
                        CopyWaypointInput(
                            clientId = Optional.present(waypoint.clientId),
                            id = Optional.present(waypoint.id)
                        )
                    )
                ).doNotStore(true).toFlow().collect { response ->
                    try {
                        if (!response.hasErrors()) {
                            // If data or copyWaypoint is null, the `!!` in saveWaypointsToDB
                            // throws, and the catch below reports it through error instead of
                            // saving.
                            saveWaypointsToDB(response.data?.copyWaypoint)
                        } else {
                            error.value = response.errors!![0]
                        }
                    } catch (e: Throwable) {
                        error.value = Error(e.message ?: "error", null, null, null, null)
                    }
                }
            } catch (e: Exception) {
                throwable.value = e.cause
            }
        }
    }

    private fun saveWaypointsToDB(waypoint: CopyWaypointMutation.CopyWaypoint?) {
        val waypointsRepository = WaypointsRepository(hApplication)

        // lonlat arrives as WKT text and is parsed into a point; a parse failure also ends in the
        // caller's catch.
        val lonLat = WKTParser.parse(waypoint!!.lonlat)

        // The returned key links the image rows to this new row. The copy gets a fresh random
        // clientId, while serverId keeps the server's id.
        val key = waypointsRepository.insertNewWaypoint(
            Waypoint(
                title = waypoint.title ?: "Shared Waypoint",
                latitude = lonLat.latitude(),
                longitude = lonLat.longitude(),
                createdAt = Date().time,
                clientId = RandomStringGenerator.generateKey(),
                type = waypoint.type,
                description = waypoint.description ?: "",
                serverId = waypoint.id
            )
        )

        // A null or empty photo list adds no images; otherwise each photo gets its own row, and a
        // missing file URL is stored as an empty path.
        if (waypoint.waypointPhotos != null && waypoint.waypointPhotos.isNotEmpty()) {
            for (photo in waypoint.waypointPhotos) {
                waypointsRepository.insertNewImageForWaypoint(
                    WaypointImages(
                        clientId = RandomStringGenerator.generateKey(),
                        waypointId = key,
                        filePath = photo.file?.url.orEmpty(),
                        databaseReference = photo.firebaseImageReference.toString(),
                        createdAt = Date().time
                    )
                )
            }
        }

        // Set only after every insert has returned, so any earlier exception leaves waypointSaved
        // unchanged.
        waypointSaved.value = true
    }

}
