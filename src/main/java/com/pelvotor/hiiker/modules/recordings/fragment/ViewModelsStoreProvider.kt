package com.pelvotor.hiiker.modules.recordings.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A [Function0] that will return the [ViewModelStore] that is owned by the lazily set [ViewModelStoreOwner]
 */
internal class ViewModelsStoreProvider(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading the lazy owner here resolves it on first use, not at construction.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
