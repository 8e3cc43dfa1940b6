/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each value straight to it.
 */
package com.pelvotor.hiiker.modules.recordingParent.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The hash follows the wrapped lambda, matching equals, so wrappers of one lambda hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
