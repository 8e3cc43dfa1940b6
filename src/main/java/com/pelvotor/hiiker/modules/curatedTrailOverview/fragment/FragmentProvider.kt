/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

private class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
