package com.pelvotor.hiiker.modules.dialogs

/**
 * Called only from the delete button, never from cancel.
 */
interface DialogDeleteAccountDelegate {
    /**
     * Runs just before the dialog closes, and not at all if the delegate was collected.
     */
    fun onDeleteClicked()
}
