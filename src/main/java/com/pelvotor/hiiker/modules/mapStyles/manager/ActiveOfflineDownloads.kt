package com.pelvotor.hiiker.modules.mapStyles.manager

import com.mapbox.common.Cancelable
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload

/**
 * A tile download that is running: its id (the tile region's), the handle that cancels it, and the
 * style and download it is for.
 */
data class ActiveOfflineDownloads(
    val id: String,
    val cancelable: Cancelable,
    val mapStyle: MapStyleV3,
    val offlineDownload: OfflineDownload
)
