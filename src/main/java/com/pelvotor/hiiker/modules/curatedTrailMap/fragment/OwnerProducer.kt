/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner, which throws on any
 * other result.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: Function0<*>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer() as ViewModelStoreOwner
    }
}
