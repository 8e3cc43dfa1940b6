/*
 * Returns the fragment it was built with on every call.
 */
package com.pelvotor.hiiker.modules.recordingParent.fragment

import androidx.fragment.app.Fragment

class ViewModelFragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
