/*
 * Wraps a lambda as a lifecycle Observer, so each change delivered to onChanged runs that lambda,
 * and exposes the lambda through FunctionAdapter.
 */
package com.pelvotor.hiiker.modules.home.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped lambda, matching equals, so adapters around one lambda behave as the same
     * observer.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
