/*
 * Yields the host activity's ViewModelStore, so view models obtained through it are scoped to the
 * activity.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
