/*
 * Resolves the view-model factory and reads the lazy owner only when invoked, so the owner is
 * created on the first request.
 */
package com.pelvotor.hiiker.modules.recordings.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A [Function0] that returns the owner's default [ViewModelProvider.Factory], or else the fragment's.
 */
internal class ViewModelsFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    /**
     * Owners that lack a default factory fall back to the fragment's.
     */
    override fun invoke() =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
