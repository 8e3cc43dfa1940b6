/*
 * Callbacks from the waypoint detail screen: open editing, street view, printing or trail planning
 * for a waypoint, or report its deletion.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface WaypointDetailsFragmentDelegate {
    fun openEditWaypointDetailsFragment(waypoint: Waypoint)
    fun openStreetView(waypoint: Waypoint)
    fun openPrintMapFragment(waypoint: Waypoint)
    fun openPlanTrailToWaypointFragment(waypoint: Waypoint)
    fun waypointDeleted(waypoint: Waypoint)
}
