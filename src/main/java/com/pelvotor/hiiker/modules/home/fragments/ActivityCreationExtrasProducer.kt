/*
 * Supplies view-model CreationExtras from the optional producer, falling back to the host
 * Activity's defaults.
 */
package com.pelvotor.hiiker.modules.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
    private val fragment: Fragment,
    private val extrasProducer: (() -> CreationExtras)? = null
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer or a null result both fall back, and requireActivity throws when the
        // fragment is unattached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
