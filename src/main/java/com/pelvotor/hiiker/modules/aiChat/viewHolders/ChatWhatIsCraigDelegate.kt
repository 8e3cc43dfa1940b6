/*
 * Single callback, fired when the text in ChatWhatIsCraigViewHolder is tapped.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

interface ChatWhatIsCraigDelegate {
    fun openCraigBlog()
}
