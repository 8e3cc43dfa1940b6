/*
 * Pairs a waypoint group with a nullable list of sync mutation waypoints.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.SyncStateResolverMutation
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup

data class GroupAndWaypoints(
    val group: WaypointGroup,
    val waypoints: List<SyncStateResolverMutation.Waypoint>?,
)
