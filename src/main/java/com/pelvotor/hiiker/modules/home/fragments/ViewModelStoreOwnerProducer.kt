package com.pelvotor.hiiker.modules.home.fragments

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Just invokes the given owner producer and returns its result.
 */
internal class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * The owner producer is called again on every invocation, and its result is never cached here.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
