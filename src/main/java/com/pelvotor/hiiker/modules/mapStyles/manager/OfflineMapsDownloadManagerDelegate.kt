package com.pelvotor.hiiker.modules.mapStyles.manager

import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload

/**
 * Told by OfflineMapsDownloadManager how its downloads go: progress, completion, deletion,
 * cancellation, the tile and storage limits, and other errors.
 */
interface OfflineMapsDownloadManagerDelegate {
    fun offlineMapsDownloadManagerProgress(percentageComplete: Double, mapStyle: MapStyleV3)

    fun offlineMapsDownloadManagerComplete(offlineDownload: OfflineDownload, mapStyle: MapStyleV3)

    fun offlineMapsDownloadManagerDeleted(offlineDownload: OfflineDownload)

    /**
     * The whole active record is passed, so the receiver has its style and download, not only the
     * id.
     */
    fun offlineMapsDownloadManagerDownloadCancelled(activeDownload: ActiveOfflineDownloads)

    fun offlineMapsDownloadTileLimitExceeded(mapStyle: MapStyleV3)

    fun offlineMapsDownloadStorageLimitExceeded(mapStyle: MapStyleV3)

    /**
     * Errors other than the tile and storage limits, which have their own callbacks.
     */
    fun offlineMapsDownloadManagerError(error: Exception)
}
