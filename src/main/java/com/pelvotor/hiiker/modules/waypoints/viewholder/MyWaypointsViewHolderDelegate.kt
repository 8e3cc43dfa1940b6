/*
 * Callback through which a holder reports whether the last item is visible.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

interface MyWaypointsViewHolderDelegate {
    fun lastItemVisibile(visible: Boolean)
}
