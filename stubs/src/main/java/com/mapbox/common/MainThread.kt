// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common): the SDK answers its asynchronous calls
// on the main thread; this helper posts those answers to the main looper.
package com.mapbox.common

import android.os.Handler
import android.os.Looper

internal object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
