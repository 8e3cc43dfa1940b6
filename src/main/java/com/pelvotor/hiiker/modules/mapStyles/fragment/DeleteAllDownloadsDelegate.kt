/*
 * Answers a two-button alert: the positive button calls
 * OfflineMapsDownloadManager.deleteAllDownloads, and the negative button takes no action.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.mapStyles.manager.OfflineMapsDownloadManager

internal class DeleteAllDownloadsDelegate: DialogAlertOptionsDelegate {
    override fun positiveClicked() {
        OfflineMapsDownloadManager.deleteAllDownloads()
    }

    override fun negativeClicked() {

    }
}
