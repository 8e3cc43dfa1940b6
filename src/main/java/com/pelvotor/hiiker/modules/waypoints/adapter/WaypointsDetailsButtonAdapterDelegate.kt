/*
 * Callback for a tapped details button, receiving the WaypointButtons item bound to it.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

interface WaypointsDetailsButtonAdapterDelegate {
    fun waypointButtonClicked(waypointButton: WaypointButtons)
}
