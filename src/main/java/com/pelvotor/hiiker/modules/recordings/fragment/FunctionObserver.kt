/*
 * Wraps a function as a lifecycle Observer that passes each value to it.
 */
package com.pelvotor.hiiker.modules.recordings.fragment

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver)
            return function == other.function
        return false
    }

    override fun hashCode() = function.hashCode()
    override fun onChanged(value: Any?) {
        function(value)
    }
}
