/*
 * Turns an untyped owner producer into one that returns a ViewModelStoreOwner. The cast throws if
 * the produced value is not one.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

private class ViewModelStoreOwnerProvider(
    private val ownerProducer: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
