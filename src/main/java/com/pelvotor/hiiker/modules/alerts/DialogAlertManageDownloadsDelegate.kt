package com.pelvotor.hiiker.modules.alerts

/**
 * Receives the action taps from DialogAlertManageDownloads after the dialog has been dismissed.
 */
interface DialogAlertManageDownloadsDelegate {
    fun deleteAllDownloads()
    fun manageDownloads()
}
