/*
 * Actions a waypoint row reports to its owner; MyWaypointsAdapter triggers only show.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface MyWaypointsAdapterDelegate {
    fun myWaypointsAdapterShowWaypoint(waypoint: Waypoint)
    fun myWaypointsAdapterDeleteWaypoint(waypoint: Waypoint)
}
