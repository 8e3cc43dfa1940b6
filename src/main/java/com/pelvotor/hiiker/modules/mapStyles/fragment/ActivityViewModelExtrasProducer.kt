/*
 * Supplies ViewModel creation extras from the given producer when there is one, otherwise the host
 * activity's defaults.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
