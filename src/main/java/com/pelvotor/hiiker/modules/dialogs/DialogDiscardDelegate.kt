/*
 * Receives the Discard-button tap from DialogDiscard, just before it closes.
 */
package com.pelvotor.hiiker.modules.dialogs

interface DialogDiscardDelegate {
    fun onDiscardClicked()
}
