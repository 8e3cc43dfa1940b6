/*
 * Lifecycle of StopWatchHelper: pause needs started, and save acts only when started.
 */
package com.pelvotor.hiiker.modules.recordingParent.helpers

enum class StopWatchStatus {
    started,
    stopped,
    paused
}
