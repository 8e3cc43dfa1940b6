/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on the first call and
 * not at construction.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer<in VT : ViewModelStoreOwner>(private val ownerDelegate: Lazy<VT>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
