/*
 * Resolves the CreationExtras used when a fragment creates an activity-scoped ViewModel.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The given producer's result is used first, and the activity's
        // defaultViewModelCreationExtras only when either is null.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
