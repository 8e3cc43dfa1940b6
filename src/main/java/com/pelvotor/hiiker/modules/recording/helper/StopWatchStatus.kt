/*
 * States a StopWatchHelper moves through as it starts, pauses, saves or resets.
 */
package com.pelvotor.hiiker.modules.recording.helper

enum class StopWatchStatus {
    started, stopped, paused
}
