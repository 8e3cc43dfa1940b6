/*
 * Sub-screens of the waypoint detail dialog report a chosen type string.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

interface WaypointDetailDialogFragmentDelegateForSubFragments {
    fun waypointTypeSelected(type: String)
}
