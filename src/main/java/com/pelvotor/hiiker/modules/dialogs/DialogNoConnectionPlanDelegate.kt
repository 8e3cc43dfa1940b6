/*
 * Receives the continue tap from DialogNoConnectionPlan before that dialog closes.
 */
package com.pelvotor.hiiker.modules.dialogs

interface DialogNoConnectionPlanDelegate {
    fun continueClicked()
}
