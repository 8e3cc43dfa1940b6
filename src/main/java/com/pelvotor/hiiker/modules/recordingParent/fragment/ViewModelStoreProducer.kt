/*
 * Returns the ViewModelStore of the owner held in the Lazy, reading its value on each call.
 */
package com.pelvotor.hiiker.modules.recordingParent.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
