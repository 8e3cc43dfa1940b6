/*
 * Receives the debounced search text from the search cell's holder.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

interface SearchWaypointsViewHolderDelegate {
    fun searchWaypoints(search: String)
}
