/*
 * Lets a waypoint list pass delete and show requests for one waypoint to its owner.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface MyWaypointsAdapterDelegate {
    fun myWaypointsAdapterDeleteWaypoint(waypoint: Waypoint)
    fun myWaypointsAdapterShowWaypoint(waypoint: Waypoint)
}
