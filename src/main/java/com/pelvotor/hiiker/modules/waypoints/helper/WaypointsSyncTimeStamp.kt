package com.pelvotor.hiiker.modules.waypoints.helper

/**
 * Shared process-wide sync time, starting at 0 until assigned.
 */
class WaypointsSyncTimeStamp {
    companion object {
        var timeStampOfSync: Long = 0L
    }
}
