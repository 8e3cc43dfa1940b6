package com.pelvotor.hiiker.modules.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Produces the [ViewModelStore] of the Fragment's Activity; throws [IllegalStateException]
 * if the Fragment is not attached to an Activity.
 */
class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Resolved on each call, so it must only be invoked while the fragment is attached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
