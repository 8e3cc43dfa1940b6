package com.pelvotor.hiiker.modules.dialogs

/**
 * Gets the chosen visibility as TrailVisibility's pretty string (Only you or Everyone).
 */
interface DialogSetVisibilityDelegate {
    /**
     * Receives the same string form that DialogSetVisibility takes as currentVisibility.
     */
    fun visibilityChanged(visibility: String)
}
