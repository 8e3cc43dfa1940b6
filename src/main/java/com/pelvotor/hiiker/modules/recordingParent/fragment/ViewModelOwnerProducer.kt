/*
 * Calls the wrapped producer on every invocation and returns its owner unchanged.
 */
package com.pelvotor.hiiker.modules.recordingParent.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
