package com.pelvotor.hiiker.modules.recordings.fragment

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so while registered every back press is swallowed until removed or
 * disabled.
 */
class DisableBackPressedCallback : OnBackPressedCallback(true) {
    // Consumes back presses so that they have no effect
    override fun handleOnBackPressed() {
    }
}
