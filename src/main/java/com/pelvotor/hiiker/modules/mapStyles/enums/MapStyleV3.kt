/*
 * Holds one map style's display data, URLs, access flags and offline download state. The companion
 * resolves a style either from a short name or from a style URL under the environment's base URL.
 * Both lookups build the result through toMapStyleV3(true) and fall back to Standard when nothing
 * matches.
 */
package com.pelvotor.hiiker.modules.mapStyles.enums

import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

/**
 * All fields are mutable vars and all take part in equals and hashCode, so two copies of the same
 * style differ once their download progress or flags differ.
 */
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
    // shows if tiles for style are being downloaded
    var isDownloading: Boolean = false,
    // shows progress of downloading
    var downloadProgress: Int? = null,
    // shows if tiles for style have been downloaded
    var isDownloaded: Boolean = false
) {
    companion object {
        /**
         * Get map style by its name, defaulting to standard.
         * @param mapStyle
         */
        fun getMapStyleFromString(mapStyle: String): MapStyleV3 {
            // Names match exactly and case-sensitively, so "Satellite" or " hiking" resolves to
            // Standard.
            return when (mapStyle) {
                "satellite" -> MapStyleV3Enum.Satellite.toMapStyleV3(true)
                "hiking" -> MapStyleV3Enum.HikingMaps.toMapStyleV3(true)
                "parks" -> MapStyleV3Enum.Parks.toMapStyleV3(true)
                "standard" -> MapStyleV3Enum.Standard.toMapStyleV3(true)
                "historical" -> MapStyleV3Enum.HistoricMaps.toMapStyleV3(true)
                "national" -> MapStyleV3Enum.NationalMaps.toMapStyleV3(true)

                else -> MapStyleV3Enum.Standard.toMapStyleV3(true)
            }
        }

        /**
         * Since MapStyleV3 urls are prefixed with
         * "${Environments.getBaseUrl(context)}/mapbox_style_jsons/", get enum MapStyleV3 by comparing url.
         * Falls back to standard.
         * @param mapStyle
         */
        fun getMapStyleFromUrl(mapStyle: String): MapStyleV3 {
            // The base URL is read from the application on every call, so a URL saved under a
            // different environment matches none of the checks below and resolves to Standard.
            val baseUrl = Environments.getBaseUrl(getHApplication())
            // Substring checks run in order and the first hit wins, so a URL with extra prefix or
            // query text still resolves to its style.
            return when {
                mapStyle.contains("$baseUrl/mapbox_style_jsons/standard.json") ->
                    MapStyleV3Enum.Standard.toMapStyleV3(true)

                mapStyle.contains("$baseUrl/mapbox_style_jsons/satellite.json") ->
                    MapStyleV3Enum.Satellite.toMapStyleV3(true)

                mapStyle.contains("$baseUrl/mapbox_style_jsons/hiking.json") ->
                    MapStyleV3Enum.HikingMaps.toMapStyleV3(true)

                mapStyle.contains("$baseUrl/mapbox_style_jsons/national.json") ->
                    MapStyleV3Enum.NationalMaps.toMapStyleV3(true)

                mapStyle.contains("$baseUrl/mapbox_style_jsons/historical.json") ->
                    MapStyleV3Enum.HistoricMaps.toMapStyleV3(true)

                mapStyle.contains("$baseUrl/mapbox_style_jsons/parks.json") ->
                    MapStyleV3Enum.Parks.toMapStyleV3(true)

                else -> MapStyleV3Enum.Standard.toMapStyleV3(true)
            }
        }
    }
}
