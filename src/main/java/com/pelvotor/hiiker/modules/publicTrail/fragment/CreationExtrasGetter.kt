/*
 * Builds the CreationExtras for a ViewModel. An explicit producer, when given, decides alone. Only
 * without one is the Lazy owner read, which resolves it on first use.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class CreationExtrasGetter(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    // Explicit extras first, then the owner's defaults, otherwise empty extras
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
}
