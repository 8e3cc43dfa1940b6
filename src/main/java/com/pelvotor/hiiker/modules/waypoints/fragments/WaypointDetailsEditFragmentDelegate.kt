/*
 * Callbacks from the waypoint edit screen: go back, save, or open the type or group pickers for
 * the waypoint.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface WaypointDetailsEditFragmentDelegate {
    fun onBackPressed()
    fun selectWaypointType(waypoint: Waypoint)
    fun waypointUpdated(waypoint: Waypoint)
    fun selectGroup(waypoint: Waypoint)
}
