/*
 * Picks the view-model factory for a lazily resolved store owner, preferring the owner's own
 * default factory and otherwise the fragment's.
 */
package com.pelvotor.hiiker.modules.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default [ViewModelProvider.Factory] when it has one, otherwise the Fragment's.
 */
internal class OwnerViewModelFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // The elvis handles an owner that reports a null default factory by falling back to
            // the fragment's factory as well.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
