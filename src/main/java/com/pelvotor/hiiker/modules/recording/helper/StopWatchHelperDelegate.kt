/*
 * Receives each stopwatch tick, with its formatted time and raw milliseconds.
 */
package com.pelvotor.hiiker.modules.recording.helper

interface StopWatchHelperDelegate {
    fun stopWatchUpdated(stopWatchHelper: StopWatchHelper, currentStopWatchCount: String, elapsedTimeMs: Long)
}
