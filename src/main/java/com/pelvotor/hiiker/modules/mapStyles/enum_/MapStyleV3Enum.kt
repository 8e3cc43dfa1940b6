/*
 * Defines the fixed set of map styles, each with a label, online and offline style JSON URLs built
 * from the environment base URL, a paid-tier flag and a preview image. toMapStyleV3 turns a
 * constant into a MapStyleV3 and appends the signed-in user's uid as a userId query parameter to
 * both URLs. The companion stores the chosen style by constant name in shared preferences and
 * reads it back, falling back to Standard. It also builds the free and paid lists, in which only
 * the stored choice is marked active.
 */
package com.pelvotor.hiiker.modules.mapStyles.enum_

import android.app.Application

import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.hApplication

enum class MapStyleV3Enum(
    val displayName: String,
    val styleUrl: String,
    private val offlineUrl: String,
    val isProPlus: Boolean,
    val imageRes: Int

) {
    /**
     * The base URL arguments are evaluated once, when the enum class is first initialised, so
     * later changes to what getBaseUrl returns are not seen by these constants.
     */
    Standard(
        "Standard",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/standard.json",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/standard/offline.json",
        false,
        R.drawable.standard_map
    ),
    Satellite(
        "Satellite",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/satellite.json",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/satellite/offline.json",
        false,
        R.drawable.satellite_maps
    ),
    HikingMaps(
        "Hiking+",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/hiking.json",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/hiking/offline.json",
        true,
        R.drawable.hiking_maps
    ),
    NationalMaps(
        "National+",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/national.json",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/national/offline.json",
        true,
        R.drawable.national_maps
    ),
    HistoricMaps(
        "Historic+",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/historical.json",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/historical/offline.json",
        true,
        R.drawable.historic_maps
    ),
    Parks(
        "Parks",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/parks.json",
        Environments.getBaseUrl(hApplication) + "/mapbox_style_jsons/parks/offline.json",
        false,
        R.drawable.parks_map
    );
    /**
     * The when is an exhaustive expression, so adding a constant fails to compile until it gets a
     * branch here.
     */
    fun getNameForInfo(): String {
        return when (this) {
            Standard -> "standard"
            Satellite -> "satellite"
            HikingMaps -> "hikingMap"
            NationalMaps -> "nationalMap"
            HistoricMaps -> "historicalMap"
            Parks -> "parks"

        }
    }

    fun getSelectedMapStyleUrl(): String {
        val user = FirebaseAuth.getInstance().currentUser
        // With nobody signed in, the uid part is empty and the URL ends in "?userId=" with no
        // value.
        val userId = user?.uid ?: ""
        return "${styleUrl}?userId=$userId"
    }

    private fun getSelectedOfflineMapStyleUrl(): String {
        val user = FirebaseAuth.getInstance().currentUser
        val userId = user?.uid ?: ""
        return "${offlineUrl}?userId=$userId"
    }

    /**
     * Download fields always start cleared; only isActive comes from the caller, and both URLs
     * carry the current user's id.
     */
    fun toMapStyleV3(isActive: Boolean): MapStyleV3 {
        return MapStyleV3(
            name = displayName,
            image = imageRes,
            type = this,
            styleUrl = getSelectedMapStyleUrl(),
            offlineStyleUrl = getSelectedOfflineMapStyleUrl(),
            isProPlus = isProPlus,
            isActive = isActive,
            trailId = null,
            offlineDownloadId = null,
            isDownloading = false,
            downloadProgress = null,
            isDownloaded = false
        )
    }
    // Companion object for helper functions
    companion object {

        fun getPreference(application: Application): MapStyleV3Enum {
            val prefs = application.getSharedPreferences()
            val storedEnumName = prefs.getString("MapStyleV3Enum", null)

            // A missing key or a stored name that no longer matches any constant, for example
            // after a rename, yields Standard.
            return values().firstOrNull { it.name == storedEnumName } ?: Standard
        }

        fun setPreference(application: Application, preference: MapStyleV3Enum) {
            val prefs = application.getSharedPreferences()
            // The value is written asynchronously by apply(), keyed by the constant's name rather
            // than its ordinal.
            prefs.edit().putString("MapStyleV3Enum", preference.name).apply()
        }
        fun getStandardMapStyle(): MapStyleV3 {
            // Marked active whatever preference is stored.
            return Standard.toMapStyleV3(true)
        }

        /**
         * If the stored preference is a paid style, none of these three is marked active.
         */
        fun getFreeMapStyles(): List<MapStyleV3> {
            val preference = getPreference(hApplication)
            return listOf(
                Standard,
                Satellite,
                Parks
            ).map { it.toMapStyleV3(it == preference) }
        }

        /**
         * Same matching as getFreeMapStyles, so at most one style across both lists is active.
         */
        fun getProPlusMapStyles(): List<MapStyleV3> {
            val preference = getPreference(hApplication)
            return listOf(
                HikingMaps,
                NationalMaps,
                HistoricMaps
            ).map { it.toMapStyleV3(it == preference) }
        }
    }
}
