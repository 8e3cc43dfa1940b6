/*
 * Mutable data record pairing a MapStyleV3 style with a position and a from-list flag.
 */
package com.pelvotor.hiiker.models

import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3

data class PendingOfflineDownload(var mapStyleV2: MapStyleV3, var position: Int, var isDownloadFromList: Boolean)
