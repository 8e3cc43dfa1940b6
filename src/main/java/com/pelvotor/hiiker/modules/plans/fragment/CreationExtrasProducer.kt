/*
 * Supplies the CreationExtras used to build a ViewModel, preferring the given producer's result
 * over the owner's defaults.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer<in VT : ViewModelStoreOwner>(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<VT>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when the producer is absent or returns null. Owners without
        // defaults get empty extras.
        return extrasProducer?.invoke() ?: when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }

}
