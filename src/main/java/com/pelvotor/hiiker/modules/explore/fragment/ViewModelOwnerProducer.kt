/*
 * Delegates to the given owner producer, calling it again on every invoke instead of keeping the
 * result.
 */
package com.pelvotor.hiiker.modules.explore.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
