/*
 * Picks the ViewModelProvider.Factory for a ViewModel scoped to a lazily resolved owner. The Lazy
 * is read on each call and resolves the owner on first use.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * If the owner does not implement HasDefaultViewModelProviderFactory, the safe cast gives null and
 * the fragment's factory is used.
 */
class ViewModelFactoryGetter(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory and falls back to the fragment's
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
