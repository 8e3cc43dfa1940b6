package com.pelvotor.hiiker.modules.dialogs

/**
 * This receives the answer from DialogAiTerms: the terms accepted, or the dialog left with back.
 */
interface DialogAiTermsDelegate {
    /**
     * Runs just before the dialog is dismissed.
     */
    fun aiTermsAccepted()
    /**
     * Called only from the dialog's back button.
     */
    fun backPressed()
}
