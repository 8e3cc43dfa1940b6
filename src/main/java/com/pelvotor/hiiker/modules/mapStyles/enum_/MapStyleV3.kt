/*
 * Mutable record of one map style as listed for display: label, image, enum kind, user-tagged
 * style URLs, selection flag and download state.
 */
package com.pelvotor.hiiker.modules.mapStyles.enum_

data class MapStyleV3(
    var name: String,
    var image: Int,
    var type: MapStyleV3Enum,
    var styleUrl: String,
    var offlineStyleUrl: String,
    var isProPlus: Boolean,
    var isActive: Boolean,
    var trailId: String? = null,
    var offlineDownloadId: String? = null,
    var isDownloading: Boolean = false,
    var downloadProgress: Int? = null,
    var isDownloaded: Boolean = false
)
