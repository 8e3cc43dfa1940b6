/*
 * Adds the selected waypoint to, or removes it from, a group at a position.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

interface WaypointGroupsAdapterDelegate {
    fun waypointGroupAdapterAddToGroup(group: Groups, index: Int)
    fun waypointGroupAdapterRemoveFromGroup(group: Groups, index: Int)
}
