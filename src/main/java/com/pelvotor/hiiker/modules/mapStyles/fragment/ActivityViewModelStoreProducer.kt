/*
 * Points ViewModel storage at the fragment's activity; invoke it only while the fragment is
 * attached, since requireActivity throws otherwise.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
