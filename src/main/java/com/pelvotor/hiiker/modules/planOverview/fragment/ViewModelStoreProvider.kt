/*
 * Returns the view model store of the lazily resolved owner. The owner is created on first access
 * and reused afterwards.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
