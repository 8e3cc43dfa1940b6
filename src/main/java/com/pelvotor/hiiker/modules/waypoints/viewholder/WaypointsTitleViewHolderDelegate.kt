/*
 * Receives the title row's popup selection; the view holder holds it weakly.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

interface WaypointsTitleViewHolderDelegate {
    fun onMenuClicked()
}
