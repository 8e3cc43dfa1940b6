/*
 * Wraps a function as a lifecycle observer that forwards every value to it; equality and hash
 * follow the wrapped function, so two wrappers of the same function count as one observer.
 */
package com.pelvotor.hiiker.modules.explore.fragment

import androidx.lifecycle.Observer

internal class ExploreFragmentObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun equals(other: Any?): Boolean {
        if (other is ExploreFragmentObserver) {
            return this.function == other.function
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
