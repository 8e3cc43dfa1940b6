/*
 * Adapts a Kotlin lambda to a lifecycle Observer, forwarding every changed value to it. The class
 * is private to this file.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import androidx.lifecycle.Observer

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
