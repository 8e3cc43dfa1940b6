/*
 * Supplies CreationExtras for building a view model. A present producer that returns non-null
 * wins. Otherwise it falls back to the lazily resolved owner's default extras, or
 * CreationExtras.Empty when the owner has none.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()

            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
    }
}
