/*
 * Adapts a lambda to a LiveData Observer, passing each changed value straight to it, with identity
 * taken from the wrapped lambda rather than from the adapter.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    private val function: (Any?) -> Unit

    init {
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters are equal when they wrap equal lambdas, so code comparing observers with equals
     * treats a fresh wrapper of the same lambda as the registered one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * The hash follows the lambda so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(param: Any?) {
        function.invoke(param)
    }
}
