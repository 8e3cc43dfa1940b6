package com.pelvotor.hiiker.modules.home.fragments

import androidx.fragment.app.Fragment

/**
 * Just returns the Fragment itself, to be used as the owner of Fragment-scoped view models.
 */
class FragmentSelfProducer(private val fragment: Fragment) :
    () -> Fragment {

    /**
     * Returns the same instance on every call, so its view models live exactly as long as the
     * fragment's store.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
