/*
 * Gives the host activity's default ViewModelProvider.Factory, so ViewModels are built with the
 * activity's factory.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryFallbackProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The activity is read on each invoke and fails if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
