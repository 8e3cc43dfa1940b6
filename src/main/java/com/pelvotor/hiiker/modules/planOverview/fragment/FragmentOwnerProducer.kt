/*
 * Wraps one fixed Fragment as a no-argument function that returns it on every call.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
