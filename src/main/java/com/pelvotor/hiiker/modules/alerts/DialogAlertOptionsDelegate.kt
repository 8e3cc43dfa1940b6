package com.pelvotor.hiiker.modules.alerts

/**
 * Callbacks from DialogAlertOptions, invoked before the dialog dismisses itself.
 */
interface DialogAlertOptionsDelegate {
    fun positiveClicked()
    fun negativeClicked()
}
