/*
 * Receives submitted feedback text and every dismissal from DialogFragmentAIFeedback.
 */
package com.pelvotor.hiiker.modules.dialogs

interface DialogFragmentAIFeedbackDelegate {
    fun onFeedProvided(feedback: String)
    fun onDismiss()
}
