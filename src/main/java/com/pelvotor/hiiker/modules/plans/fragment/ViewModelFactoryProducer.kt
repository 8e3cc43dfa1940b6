/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory if the owner offers
 * one, otherwise the fragment's default factory.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The fragment's factory sits in a lambda so that it is read only when the owner cannot
        // supply one.
        val createDefaultFactory: () -> ViewModelProvider.Factory = {
            fragment.defaultViewModelProviderFactory
        }
        // An owner that is only a ViewModelStoreOwner, without default factory support, falls back
        // to the fragment.
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory ?: createDefaultFactory()
            else -> createDefaultFactory()
        }
    }

}
