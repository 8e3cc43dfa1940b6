/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import androidx.lifecycle.Observer

class ObserverFunctionAdapter<T>(private val function: (T?) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Because equality depends only on the wrapped function, a new adapter around the same
     * function equals an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return other is ObserverFunctionAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
