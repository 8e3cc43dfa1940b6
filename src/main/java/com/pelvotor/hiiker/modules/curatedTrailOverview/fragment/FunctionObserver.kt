/*
 * Adapts a one-argument function into a lifecycle Observer whose identity is the wrapped function.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
        private val function: Function1<Object, Unit>,
    ) : Observer<Object>, FunctionAdapter {
        override fun onChanged(value: Object) {
            function(value)
        }
        override fun getFunctionDelegate(): Function<*> = function
        override fun equals(other: Any?): Boolean {
            // Two observers are equal when both expose the same function delegate, so one lambda
            // wrapped twice compares equal.
            if((other !is Observer<*>) || (other !is FunctionAdapter)) return false
            return functionDelegate == other.functionDelegate
        }
        override fun hashCode(): Int {
            // The hash matches equals by hashing the same delegate.
            return functionDelegate.hashCode()
        }
    }
