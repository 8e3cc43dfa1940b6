package com.pelvotor.hiiker.modules.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Produces the default [ViewModelProvider.Factory] of the Fragment's Activity; throws
 * [IllegalStateException] if the Fragment is not attached to an Activity.
 */
class ActivityViewModelFactoryProducer (
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Each call reads the factory again rather than caching it, so it needs an attached fragment
     * every time.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
