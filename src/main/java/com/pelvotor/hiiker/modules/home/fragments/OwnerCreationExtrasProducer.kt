/*
 * Supplies CreationExtras from an optional producer, else from a lazily resolved store owner's
 * defaults, else empty extras.
 */
package com.pelvotor.hiiker.modules.home.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from the producer returns early, so the owner Lazy is not resolved in
        // that case.
        extrasProducer?.invoke()?.let { return it }
        // Fall back to the owner's default extras, or none if it provides no defaults
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
