package com.pelvotor.hiiker.modules.waypoints.fragments

import com.pelvotor.hiiker.GetWaypointByClientIdQuery

/**
 * Callbacks from the shared waypoint screen to its host: close once the waypoint is copied, or
 * plan a route to it.
 */
interface WaypointSharedDetailsFragmentDelegate {
    fun dismissDialog()
    /**
     * Gets the public waypoint from the server query, not a local row.
     */
    fun openPlanTrailToWaypointFragment(waypoint: GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic)
}
