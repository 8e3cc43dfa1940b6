/*
 * Turns parsed GPX data into a new waypoint group and its waypoints, and returns a Long group
 * result. While a waypoint sync is running, the group and waypoints go to WaypointQueueManager
 * together instead of being written. Otherwise the group is inserted through the repository first,
 * then each waypoint is inserted and linked to that group's ID. Any exception is caught and turned
 * into -1.
 */
package com.pelvotor.hiiker.helpers

import android.util.Log
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.parseDate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointQueueManager
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import io.github.muddz.styleabletoast.StyleableToast
import io.ticofab.androidgpxparser.parser.domain.Gpx
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WaypointsGPXHelper {
    companion object {
        /**
         * Built once, the first time the companion is used, and shared by every call; it relies on
         * hApplication already being set up.
         */
        private val waypointsRepository = WaypointsRepository(hApplication)

        /**
         * Create a waypoint group and its waypoints from GPX data
         */
        suspend fun createWaypointGroupFromGPX(gpx: Gpx): Long {
            // All work runs on the IO dispatcher; the value of each return@withContext becomes the
            // function's result.
            return withContext(Dispatchers.IO) {
                try {
                    val key = RandomStringGenerator.generateKey()
                    // When the GPX metadata or its name is null, the title is "Group " plus the
                    // current time formatted as dd/MM/yyyy HH:mm.
                    val newGroup = WaypointGroup(
                        clientId = key,
                        title = gpx.metadata?.name ?: "Group ${parseDate(Date(), "dd/MM/yyyy HH:mm")}",
                        createdAt = System.currentTimeMillis()
                    )

                    // Create waypoints to be inserted
                    val newWaypoints = gpx.wayPoints.mapIndexed { index, gpxWaypoint ->
                        val waypointType = gpxWaypoint.type?.let { MarkerType.fromString(it) } ?: MarkerType.other

                        // The fallback title uses the zero-based index, so an unnamed third
                        // waypoint becomes "Custom Waypoint 2". A missing GPX type falls back to
                        // MarkerType.other, and its serverType is what gets stored.
                        Waypoint(
                            clientId = RandomStringGenerator.generateKey(),
                            title = gpxWaypoint.name ?: "Custom Waypoint $index",
                            latitude = gpxWaypoint.latitude,
                            longitude = gpxWaypoint.longitude,
                            createdAt = System.currentTimeMillis(),
                            type = waypointType.serverType,
                            description = gpxWaypoint.desc
                        )
                    }

                    // Queue batch insertion if sync is in progress
                    if (WaypointsSyncService.isSyncInProgress) {
                        // isSyncInProgress is read once, at this point; the callback only logs the
                        // group ID it receives once the queued batch has been processed.
                        val result = WaypointQueueManager.queueBatchWaypointInsertion(
                            group = newGroup,
                            waypoints = newWaypoints
                        ) { groupId ->
                            Log.d("WaypointsGPXHelper", "Waypoints from GPX processed after sync, group ID: $groupId")
                        }

                        // A -2 result means the batch was queued, as the log says; the toast is
                        // shown on the Main dispatcher because it is UI work.
                        if (result == -2L) {
                            Log.d("WaypointsGPXHelper", "Waypoints queued for processing after sync completes")
                            withContext(Dispatchers.Main) {
                                StyleableToast.makeText(
                                    hApplication,
                                    "Waypoints will be imported after sync completes",
                                    R.style.toastStyle
                                ).show()

                            }
                            return@withContext result
                        }
                        return@withContext result
                    } else {
                        // Process immediately if no sync in progress
                        val groupId = waypointsRepository.insertNewGroup(newGroup)
                        // The group is inserted before the loop so its ID is available for
                        // linking.
                        newWaypoints.forEach { waypoint ->
                            val waypointId = waypointsRepository.insertNewWaypoint(waypoint)
                            // A waypoint whose insert returns an ID of 0 or less stays unlinked,
                            // and the loop moves on to the next waypoint.
                            if (waypointId > 0) {
                                waypointsRepository.addWaypointToGroup(waypointId, groupId)
                            }
                        }
                        return@withContext groupId
                    }
                } catch (e: Exception) {
                    // Any exception becomes -1, which callers can tell apart from -2 (queued) and
                    // from a real group ID.
                    e.printStackTrace()
                    return@withContext -1L
                }
            }
        }
    }
}
