/*
 * Adapts a Kotlin function to a lifecycle Observer and forwards each changed value to it; two
 * adapters count as equal when they wrap the same function.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class CuratedTrailMapFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        val other = other as? Observer<*>
        val fa = other as? FunctionAdapter
        // An observer that is not a FunctionAdapter is never equal, even if it calls the same
        // code; hashCode uses the same delegate, so equal adapters hash alike.
        return fa != null && functionDelegate == fa.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
