/*
 * Counts elapsed time in whole seconds with a java.util.Timer that adds 1000 ms on each tick.
 * After each tick it hands the new count and its formatted string to a weakly held delegate, on
 * the timer's thread. status tracks the lifecycle: start runs the timer, pause needs a started
 * watch, save stops it only if started, and reset stops it and clears the count.
 */
package com.pelvotor.hiiker.modules.recordingParent.helpers

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class StopWatchHelper {

    /**
     * Changed only in 1000 ms steps by the timer task, or set back to zero by reset.
     */
    var elapsedTimeMs: Long = 0
    var status: StopWatchStatus = StopWatchStatus.stopped
    private var startedTime: Long = 0
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Held weakly so the watch does not keep its listener alive; once it is cleared, ticks still
     * count but nothing is notified.
     */
    var delegate: WeakReference<StopWatchHelperDelegate>? = null
    private var pausingTimestamp: Long? = null

    /**
     * Leaves out hours when there are none and pads each part to two digits. For example,
     * 3,725,000 ms gives "01:02:05", and 65,000 ms gives "01:05".
     */
    val elapsedTimeString: String get() {

        var time = ""

        val hours = TimeUnit.MILLISECONDS.toHours(elapsedTimeMs)
        if (hours > 0 && hours < 10) time += "0$hours:" else if (hours != 0L) time += "$hours:"

        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMs) % 60
        time += if (minutes < 10) "0$minutes:" else "$minutes:"

        val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMs) % 60
        time += if (seconds < 10) "0$seconds" else "$seconds"

        return time
    }


    /**
     * Cancels any earlier timer so a repeated start never runs two tasks. With a delay of 0, the
     * first tick fires at once and adds a second right away. A start after a pause continues from
     * the current elapsedTimeMs.
     */
    fun start() {
        timer?.cancel()
        timer = null
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                elapsedTimeMs += 1000
                delegate?.get()?.stopWatchUpdated(
                    this@StopWatchHelper,
                    this@StopWatchHelper.elapsedTimeString, elapsedTimeMs
                )
            }
        }
        timerTask = task
        timer?.scheduleAtFixedRate(task, 0, 1000)
        status = StopWatchStatus.started
        pausingTimestamp = null

        // Only the first start, or the first after reset, records the start time.
        if (startedTime == 0L){
            startedTime = System.currentTimeMillis()
        }
    }

    /**
     * Calling this when the watch is paused or stopped, for example a second pause, throws
     * IllegalStateException.
     */
    fun pause() {
        if (status == StopWatchStatus.started) {
            timer?.cancel()
            timerTask?.cancel()
            status = StopWatchStatus.paused
        } else {
            throw IllegalStateException("Should only happen when started.")
        }
    }

    /**
     * Does nothing unless the watch is started. It records when it stopped and leaves the status
     * as stopped, not paused.
     */
    fun save() {
        if (status == StopWatchStatus.started) {
            pausingTimestamp = System.currentTimeMillis()
            timer?.cancel()
            timerTask?.cancel()
            status = StopWatchStatus.stopped
        }
    }

    fun reset() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
        status = StopWatchStatus.stopped
        elapsedTimeMs = 0
        // Because startedTime becomes non-zero here, the next start keeps this time.
        startedTime = System.currentTimeMillis()
    }

}
