package com.pelvotor.hiiker.common.api

/**
 * Told how a file download through HiikerWebAPI goes: the percent read so far, then the end of
 * the body, and whether it was read whole.
 */
interface OnAttachmentDownloadListener {
    fun onAttachmentDownloadUpdate(percent: Int)
    /**
     * Marks the end of the body; success or error then says whether it was read whole.
     */
    fun onAttachmentDownloadedFinished()
    fun onAttachmentDownloadedSuccess()
    fun onAttachmentDownloadedError()
}
