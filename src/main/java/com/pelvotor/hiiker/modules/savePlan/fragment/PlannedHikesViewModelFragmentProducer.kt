/*
 * Wraps one fragment as a no-argument function, for callers that need a fragment-producing lambda.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

/**
 * Supplies the fragment itself.
 */
class PlannedHikesViewModelFragmentProducer(private val fragment: androidx.fragment.app.Fragment) : Function0<@JvmSuppressWildcards androidx.fragment.app.Fragment> {
    /**
     * Returns the same fragment on every call.
     */
    override fun invoke(): @JvmSuppressWildcards androidx.fragment.app.Fragment = fragment
}
