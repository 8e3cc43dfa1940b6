package com.pelvotor.hiiker

import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, moving its clock on with real time, until read() gives a value: work that
 * waits on the main thread (a retry's delay, a click's debounce window) goes on as on a device.
 */
fun <T> awaitAdvancing(timeoutMs: Long = 30_000, read: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // The looper runs before each read, so a value already posted is found without sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        read()?.let { return it }
        // The deadline is checked after the read, so a value arriving on the last pass still
        // counts. fail throws, which ends the loop.
        if (System.currentTimeMillis() > end) fail("no value within $timeoutMs ms")
        Thread.sleep(20)
    }
}

/**
 * Runs block and gives what reached this thread's uncaught-exception handler meanwhile: a coroutine
 * that fails on the main looper is reported there, not thrown into the test.
 */
fun crashesDuring(block: () -> Unit): List<Throwable> {
    val crashes = mutableListOf<Throwable>()
    val thread = Thread.currentThread()
    val handler = thread.uncaughtExceptionHandler
    // The previous handler is restored in finally. If block throws, that exception propagates and
    // the collected crashes are not returned.
    thread.setUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
    } finally {
        thread.uncaughtExceptionHandler = handler
    }
    return crashes
}

/** Moves the main looper's clock on by ms, then runs it for as long again in real time. */
fun idleAdvancing(ms: Long) {
    // The clock jump runs delayed tasks due within ms. The real-time loop after it lets work on
    // other threads post back and run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
