/*
 * Callback that gets each stopwatch tick, with the formatted string and the milliseconds.
 */
package com.pelvotor.hiiker.modules.recordingParent.helpers

interface StopWatchHelperDelegate {
    fun stopWatchUpdated(stopWatchHelper: StopWatchHelper, currentStopWatchCount: String, elapsedTimeMs: Long)
}
