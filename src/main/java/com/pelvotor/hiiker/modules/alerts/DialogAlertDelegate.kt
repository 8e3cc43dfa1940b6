package com.pelvotor.hiiker.modules.alerts

/**
 * Notified by DialogAlert after its OK button closes the dialog.
 */
interface DialogAlertDelegate {
    fun onDismiss()
}
