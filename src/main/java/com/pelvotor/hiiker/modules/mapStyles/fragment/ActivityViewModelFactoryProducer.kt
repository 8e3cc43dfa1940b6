/*
 * Produces the factory for activity-scoped ViewModels by reading the fragment's host activity each
 * time it is invoked.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when called before attachment or after
        // detachment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
