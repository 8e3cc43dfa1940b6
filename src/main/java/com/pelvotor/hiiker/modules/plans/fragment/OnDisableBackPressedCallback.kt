/*
 * Starts enabled and swallows every back press, which blocks back navigation while it is active.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import androidx.activity.OnBackPressedCallback

class OnDisableBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
