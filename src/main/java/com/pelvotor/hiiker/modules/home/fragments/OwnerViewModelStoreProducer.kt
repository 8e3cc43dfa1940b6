/*
 * Returns the owner's ViewModelStore, resolving the Lazy owner on the first invocation rather than
 * at construction.
 */
package com.pelvotor.hiiker.modules.home.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer internal constructor(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
