/*
 * Describes an offline map download: its kind, trail, map style, creation time, optional area
 * polygon and Mapbox tile region.
 */
package com.pelvotor.hiiker.modules.mapStyles.models

import com.mapbox.common.TileRegion
import com.mapbox.geojson.MultiPolygon
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import java.util.Date

/**
 * createdAt is the only field without a default, so every construction must pass it.
 */
data class OfflineDownload(
        var id: String? = null,
        var type: OfflineDownloadsType = OfflineDownloadsType.curatedTrail,
        var trailName: String? = "Custom Region",
        val trailId: String? = null,
        val mapStyleV3: MapStyleV3 = MapStyleV3Enum.standardMapStyle,
        val createdAt: Date,
        val polygon: MultiPolygon? = null,
        var tileRegion: TileRegion? = null
)
