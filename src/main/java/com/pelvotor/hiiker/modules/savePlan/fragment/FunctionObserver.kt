/*
 * Adapts a Kotlin lambda to an androidx Observer and exposes the lambda as its function delegate.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
internal class FunctionObserver<T>(private val onChanged: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        onChanged.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = onChanged

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        // Equality follows the wrapped function, so a fresh wrapper around the same lambda matches
        // one already registered, and hashCode agrees with this.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
