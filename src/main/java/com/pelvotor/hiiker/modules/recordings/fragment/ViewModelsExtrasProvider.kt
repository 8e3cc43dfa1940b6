package com.pelvotor.hiiker.modules.recordings.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [Function0] that returns the [CreationExtras] from [extrasProducer], or else the owner's default extras.
 */
internal class ViewModelsExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?, val owner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    /**
     * An explicit producer wins; otherwise the owner's default extras, and Empty when the owner
     * offers no defaults.
     */
    override fun invoke() =
        extrasProducer?.invoke()
            ?: ((owner.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
}
