package com.pelvotor.hiiker.modules.dialogs

/**
 * Called when the user agrees to make the item public so that it can be shared.
 */
interface DialogShareDelegate {
    /**
     * Called only from Continue, just before the dialog closes.
     */
    fun updatePrivacy()
}
