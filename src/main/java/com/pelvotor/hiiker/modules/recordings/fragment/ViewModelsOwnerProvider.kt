package com.pelvotor.hiiker.modules.recordings.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * A [Function0] that returns the [ViewModelStoreOwner] produced by [ownerProducer].
 *
 * @param [ownerProducer] A [Function0] that creates the [ViewModelStoreOwner]
 */
internal class ViewModelsOwnerProvider(val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invocation, so each call may yield a different owner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
