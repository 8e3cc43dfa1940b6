/*
 * Callbacks from the group-delete screen: go back, or report removed waypoints.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface GroupsDeleteFragmentDelegate {
    fun onBackClicked()
    fun onWaypointsInGroupDeleted(waypoints: List<Waypoint>)

}
