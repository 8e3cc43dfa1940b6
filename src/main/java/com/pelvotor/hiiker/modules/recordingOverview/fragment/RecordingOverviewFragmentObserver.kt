package com.pelvotor.hiiker.modules.recordingOverview.fragment

import androidx.lifecycle.Observer

// Helper class to adapt function to Observer interface
internal class RecordingOverviewFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * Forwards each emitted value unchanged to the wrapped function.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    // Adapters wrapping the same function are treated as the same observer
    override fun equals(other: Any?): Boolean =
        other is RecordingOverviewFragmentObserver<*> && function == other.function

    /**
     * Kept consistent with equals, so equal adapters share a hash and can be found again in hashed
     * collections.
     */
    override fun hashCode(): Int = function.hashCode()
}
