/*
 * Wraps an owner-producing lambda as a function object. The producer runs again on every call,
 * with no caching.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
