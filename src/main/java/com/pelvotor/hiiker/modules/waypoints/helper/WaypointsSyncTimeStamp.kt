/*
 * Holds one process-wide sync timestamp in a companion variable. It starts at 0L and stays there
 * until it is assigned through the setter or directly.
 */
package com.pelvotor.hiiker.modules.waypoints.helper

class WaypointsSyncTimeStamp {
    companion object {
        var timeStampOfSync: Long = 0L

        // Callers also reach the value through accessor-style names.
        @JvmName("timeStampOfSyncGetter")
        fun getTimeStampOfSync(): Long = timeStampOfSync

        @JvmName("timeStampOfSyncSetter")
        fun setTimeStampOfSync(timeStamp: Long) {
            timeStampOfSync = timeStamp
        }
    }
}
