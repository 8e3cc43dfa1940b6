package com.pelvotor.hiiker.modules.waypoints.fragments

/**
 * Callback from the waypoint groups picker to its host, which closes when the waypoint is gone.
 */
interface WaypointDetailsGroupsFragmentDelegate {
    /**
     * Called when the waypoint can't be found; the host closes the whole dialog.
     */
    fun dismissDialog()
}
