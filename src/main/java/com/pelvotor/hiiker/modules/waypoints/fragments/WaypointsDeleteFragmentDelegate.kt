package com.pelvotor.hiiker.modules.waypoints.fragments

/**
 * Callback from the waypoints deletion screen to its host to step back.
 */
interface WaypointsDeleteFragmentDelegate {
    /**
     * Carries no data; it only asks the host to step back.
     */
    fun waypointsDeleteFragmentSetBack()
}
