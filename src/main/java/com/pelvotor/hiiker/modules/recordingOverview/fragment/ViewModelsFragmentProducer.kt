/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
