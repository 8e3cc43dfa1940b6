package com.pelvotor.hiiker.modules.recordings.fragment

import androidx.fragment.app.Fragment

/**
 * A basic [Function0] that will return a [Fragment]
 */
internal class ViewModelsFragmentProvider(val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment given at construction.
     */
    override fun invoke() = fragment
}
