/*
 * Counts recording time in whole seconds on a java.util.Timer thread and reports each tick, with a
 * formatted string, to a weakly held delegate. start must run before pause, which throws
 * otherwise. save also ends counting but does nothing unless started, and reset cancels the timer
 * and zeroes the count. The status field records which of these last took effect.
 */
package com.pelvotor.hiiker.modules.recording.helper

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class StopWatchHelper {
    var delegate: WeakReference<StopWatchHelperDelegate>? = null
    var elapsedTimeMs: Long = 0L

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    var status = StopWatchStatus.stopped
    private var startedTime: Long = 0L
    private var pausingTimestamp: Long? = null

    fun start() {

        // remove old if still exists
        timer?.cancel()
        timer = null

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Because the task runs at once and then every second, starting adds a full second
                // immediately, so a fresh start reports 00:01 on its first tick.
                elapsedTimeMs += 1000

                // give the time to the delegate
                delegate?.get()?.let {
                    // The delegate is called on the timer thread, not the main thread.
                    it.stopWatchUpdated(this@StopWatchHelper, elapsedTimeString, elapsedTimeMs)
                }
            }
        }
        timerTask = task

        timer?.scheduleAtFixedRate(task, 0, 1000)

        // update the status
        status = StopWatchStatus.started

        // reset pause
        pausingTimestamp = null

        // if not started yet then remember the start time now
        if (startedTime == 0L) {
            startedTime = System.currentTimeMillis()
        }
    }

    val elapsedTimeString: String
        get() { // Convert milliseconds to [HH:]mm:ss format
            // Example: 3,723,000 ms gives hours 1, minutes 2 and seconds 3, rendered as 01:02:03.
            // Under an hour the hours part is dropped, so 65,000 ms renders as 01:05, and ten
            // hours or more gets no leading zero.
            val hours = TimeUnit.MILLISECONDS.toHours(elapsedTimeMs)
            val hoursPrefix = if (hours == 0L) ""
            else if (hours in 1..9) "0" else ""

            val hoursString = if (hours == 0L) hoursPrefix else "$hoursPrefix$hours:"

            val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMs) % 60
            val minutesRendered = if (minutes < 10) "0$minutes" else "$minutes"

            val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMs) % 60
            val secondsRendered = if (seconds < 10) "0$seconds" else "$seconds"

            return "$hoursString$minutesRendered:$secondsRendered"
        }

    fun pause() {
        if (status == StopWatchStatus.started) {
            // stop the timer
            timer?.cancel()
            timerTask?.cancel()
            status = StopWatchStatus.paused
        } else {
            // Pausing from the stopped or paused state is treated as a caller error.
            throw IllegalStateException("Should only happen when started.")
        }
    }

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
        // Zeroing the count means the next start counts up from 00:01 again.
        elapsedTimeMs = 0L
        startedTime = System.currentTimeMillis()
    }
}
