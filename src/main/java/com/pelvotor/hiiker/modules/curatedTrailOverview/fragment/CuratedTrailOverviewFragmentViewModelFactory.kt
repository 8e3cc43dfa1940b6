/*
 * Picks the ViewModel factory for a fragment lazily, when called as a Kotlin function.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CuratedTrailOverviewFragmentViewModelFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>): Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here delays resolving the owner until a factory is first
        // requested.
        val owner=ownerDelegate.value
        
        // Owners that are not HasDefaultViewModelProviderFactory get the fragment's own default
        // factory instead.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
