/*
 * Callback through which the waypoint delete list reports how many rows are currently checked.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

interface DeleteWaypointsAdapterDelegate {
    fun notifySelectedItemsCount(count: Int)
}
