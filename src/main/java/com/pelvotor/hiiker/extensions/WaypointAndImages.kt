/*
 * Pairs a local waypoint with the photo list from the sync response, which may be null.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.SyncStateResolverMutation
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

data class WaypointAndImages(
    val waypoint: Waypoint,
    val images: List<SyncStateResolverMutation.WaypointPhoto>?
)
