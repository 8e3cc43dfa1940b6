/*
 * Returns the fragment itself as owner, scoping view models to that fragment.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

import androidx.fragment.app.Fragment

internal class FragmentViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
