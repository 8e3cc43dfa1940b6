/*
 * Wraps one Fragment as a function that returns that same instance on every call.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
