/*
 * Callbacks the downloads adapter sends to its owner: checkbox selection changes and name-update
 * taps.
 */
package com.pelvotor.hiiker.modules.manageDownloads.adapter

import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload

interface DownloadsAdapterDelegate {
    fun downloadsAdapterDelete(offlineDownload: OfflineDownload, position: Int, delete: Boolean)
    fun downloadsAdapterNameUpdate(offlineDownload: OfflineDownload, position: Int)
}
