/*
 * Callbacks from a waypoint list to its host: show a waypoint, go back, or delete waypoints.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface WaypointsListFragmentDelegate {
    fun waypointsListFragmentShowWaypoint(waypoint: Waypoint)
    fun onBackClicked()
    fun deleteWaypoints()
}
