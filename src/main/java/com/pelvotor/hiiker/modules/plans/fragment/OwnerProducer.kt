/*
 * Wraps an owner-producing function, so each call returns whatever that function yields at that
 * moment.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer<VT : ViewModelStoreOwner>(private val ownerProducer: () -> VT) : () -> VT {
    override fun invoke(): VT {
        return ownerProducer()
    }
}
