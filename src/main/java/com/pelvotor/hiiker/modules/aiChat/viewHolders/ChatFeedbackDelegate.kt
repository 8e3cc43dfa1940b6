/*
 * Callbacks the chat feedback row calls when either of its feedback images is tapped.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

interface ChatFeedbackDelegate {
    fun positiveFeedback()
    fun negativeFeedback()
}
