package com.pelvotor.hiiker.modules.recordingNew.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the fragment itself as the default view model store owner
class FragmentProducer(
    private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call, so the owner is fixed when the producer is
     * built.
     */
    override fun invoke(): Fragment = fragment
}
