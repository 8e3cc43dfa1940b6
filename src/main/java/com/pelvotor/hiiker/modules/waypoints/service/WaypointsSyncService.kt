/*
 * Gathers the locally stored waypoints, groups and photos, packs them into one StateResolverInput
 * and sends it as a single GraphQL mutation; the server's answer is then handed to the repository
 * to replace the local data. All state lives in the companion object: one shared repository, one
 * IO coroutine scope and the isSyncInProgress flag. A pass goes through syncWaypointsDataToServer,
 * which first uploads pending photos, stops unless on Wi-Fi, builds the payload, and calls
 * uploadAllWaypoints, which can log the user out once the server's data is stored.
 * hasPendingUploads reports whether anything is still unsent.
 */
package com.pelvotor.hiiker.modules.waypoints.service

import androidx.fragment.app.Fragment
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.SyncStateResolverMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.logging.BetterStackLogger
import com.pelvotor.hiiker.helpers.LogoutHelper
import com.pelvotor.hiiker.helpers.NetworkType
import com.pelvotor.hiiker.helpers.NetworkTypeHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.helper.WaypointSyncHelper
import com.pelvotor.hiiker.modules.waypoints.helper.WaypointsSyncTimeStamp
import com.pelvotor.hiiker.type.StateResolverInput
import com.pelvotor.hiiker.type.WaypointAttributes
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaypointsSyncService {

    companion object {
        private var lastSyncTime: Long = 0L
        internal val waypointsRepository = WaypointsRepository(hApplication)

        /**
         * SupervisorJob keeps one failed child from cancelling the scope and the other children in
         * it; Dispatchers.IO suits the blocking repository calls.
         */
        private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * Starts as true; reset to false on the skip and failure paths here, and after a successful
         * upload by the repository once the server's rows are stored.
         */
        var isSyncInProgress = true

        /*
            * This function would be executed every 30 minutes.
         */
        fun run() {
            // Each call launches another endless loop, which stops only if syncScope is cancelled.
            syncScope.launch {
                while (true) {
                    syncWaypointsDataToServer()
                    // 30 * 60 * 1000 = 1,800,000 ms; the wait starts after a pass finishes, so
                    // passes begin 30 minutes plus the sync time apart.
                    delay(30 * 60 * 1000) // Delay for 30 minutes
                }
            }
        }

        /**
         * Runs a single sync pass and records the time it was started.
         * */
        suspend fun singleTimeSyncWaypoints() {
            // Taken before the pass, so lastSyncTime marks when the pass started; it is set even
            // after a failed pass, because syncWaypointsDataToServer catches its own exceptions.
            val currentTime = System.currentTimeMillis()
            syncWaypointsDataToServer()
            lastSyncTime = currentTime
        }

        suspend fun syncWaypointsDataToServer(
            shouldLogout: Boolean = false,
            fragment: WeakReference<Fragment>? = null
        ) {
            // Runs on IO, so callers on the main thread can await it without blocking that thread.
            withContext(Dispatchers.IO) {
                try {
                    isSyncInProgress = true
                    // Photo upload happens before the network check, so this pass starts it on any
                    // connection type.
                    if (!WaypointPhotosSyncService.allPhotosUploaded()) {
                        WaypointPhotosSyncService.uploadAllPhotos()
                    }
                    // Any type other than WIFI, including no connection, ends the pass before the
                    // payload is built, so the flag is cleared here.
                    if (NetworkTypeHelper.networkType != NetworkType.WIFI) {
                        println("Not connected to Wi-Fi, skipping waypoint sync…")
                        isSyncInProgress = false
                        return@withContext
                    }
                    val groupsAndWaypointsData =
                        waypointsRepository.getAllGroupsAndWaypointsForSync()
                    // The payload holds three lists: the groups, the waypoints with their own
                    // photos and groups, and all photos.
                    val groups = WaypointSyncHelper.getGroupsToUpload(groupsAndWaypointsData)

                    val waypointsData = waypointsRepository.getAllWaypointsSync()
                    val waypoints: ArrayList<WaypointAttributes> = getWaypointsToUpload(
                        waypointsData
                    )

                    val photosData = waypointsRepository.getAllPhotos()
                    val photos = WaypointSyncHelper.getAllPhotos(photosData)

                    // Optional.Absent leaves the first field out of the mutation variables rather
                    // than sending null.
                    val syncStateJson = StateResolverInput(
                        Optional.Absent,
                        waypoints,
                        groups, photos
                    )
                    // uploadAllWaypoints catches its own exceptions, so the catch below only sees
                    // failures while reading local data.
                    uploadAllWaypoints(syncStateJson, shouldLogout, fragment)
                } catch (e: Exception) {
                    println("Error syncing waypoints: ${e.message}")
                    isSyncInProgress = false
                }
            }
        }

        private suspend fun uploadAllWaypoints(
            waypointsSyncStateInput: StateResolverInput,
            shouldLogout: Boolean,
            fragment: WeakReference<Fragment>?
        ) {
            isSyncInProgress = true

            try {
                // NetworkOnly plus doNotStore keeps the result out of Apollo's normalized cache,
                // so the repository is the only place the server's state is kept.
                val response = Apollo.apolloClient(hApplication)
                    .mutation(
                        SyncStateResolverMutation(
                            waypointsSyncStateInput
                        )
                    )
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .doNotStore(true)
                    .execute()

                // GraphQL errors come back in the response instead of being thrown; local data is
                // left untouched and only the first error's message is logged, tagged with the
                // Firebase uid or "anonymous".
                if (response.hasErrors()) {
                    isSyncInProgress = false

                    //send error to logs
                    val errorMessage = response.errors?.first()?.message.toString()
                    val userId =
                        FirebaseAuth.getInstance().currentUser?.uid ?: "anonymous"
                    BetterStackLogger.log(
                        errorMessage, "Exception", mapOf(
                            "Screen" to "WaypointsSyncService",
                            "userId" to userId
                        )
                    )
                    return
                }

                // May be null if the response has no data; it is passed on as is.
                val data = response.data?.syncStateResolver
                waypointsRepository.deleteAllExistingDataAndUpdate(
                    data
                )
                // Logout runs only after the server's state has been stored, and never on the
                // error or exception paths, so the user's changes are sent before signing out.
                if (shouldLogout && fragment != null) {
                    LogoutHelper.logout(fragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isSyncInProgress = false
            }
        }

        private fun getWaypointsToUpload(
            it: List<Waypoint>
        ): ArrayList<WaypointAttributes> {

            // Makes two repository queries per waypoint, one for its photos and one for its
            // groups, so 50 waypoints cost 100 extra queries.
            return ArrayList(it.map { waypoint ->
                val photosData =
                    waypointsRepository.getAllPhotosForWaypointSync(
                        waypoint.id
                    )
                val photos = WaypointSyncHelper.getPhotos(photosData)
                val groupsData = waypointsRepository.getGroupsForWaypoint(
                    waypoint.id
                )
                val groups = WaypointSyncHelper.getGroups(groupsData)
                WaypointAttributes(
                    photos = Optional.present(photos),
                    clientId = waypoint.clientId,
                    isPublic = Optional.present(waypoint.isWaypointPublic()),
                    title = waypoint.title,
                    waypointDescription = Optional.present(waypoint.description),
                    lat = waypoint.latitude,
                    lon = waypoint.longitude,
                    type = waypoint.type,
                    createdAt = waypoint.createdAt(),
                    updatedAt = waypoint.updatedAt(),
                    groups = Optional.present(groups),
                    trailId = Optional.present(waypoint.curatedTrailId?.toInt()),
                    recordingId = Optional.present(waypoint.recordedTrailId?.toInt()),
                    ptv2PlannedTrailId = Optional.present(waypoint.plannedTrailId?.toInt()),
                    waypointDeleted = Optional.present(waypoint.deleted()),
                )
            })
        }

        fun hasPendingUploads(): Boolean {
            // Photos count as pending whenever not uploaded, while waypoints and groups are
            // filtered against the timestamp stored by WaypointsSyncTimeStamp.
            val photos = waypointsRepository.getAllUnUploadedPhotos()
            val waypoints = waypointsRepository.getAllUnUploadedWaypoints(
                WaypointsSyncTimeStamp.getTimeStampOfSync()
            )

            val groups = waypointsRepository.getAllUnUploadedGroups(
                WaypointsSyncTimeStamp.getTimeStampOfSync()
            )
            return (photos.isNotEmpty() || waypoints.isNotEmpty() || groups.isNotEmpty())
        }

        /**
         * Clears only the local database; nothing is sent to the server.
         */
        suspend fun deleteAllWaypoints() {
            waypointsRepository.deleteAllData()
        }
    }
}
