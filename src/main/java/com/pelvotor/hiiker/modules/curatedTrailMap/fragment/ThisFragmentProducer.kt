/*
 * Returns the fragment it was built with, on every call.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.fragment

import androidx.fragment.app.Fragment

internal class ThisFragmentProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
