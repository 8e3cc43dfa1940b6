/*
 * Lists the map styles, each with an online and an offline style JSON URL under the environment
 * base URL, a pro-plus flag, an image and a slug. Kotlin builds enum entries when the class is
 * first loaded, so the base URL is read only once. toMapStyleV3 wraps an entry in a MapStyleV3 and
 * appends the signed-in user's id to both URLs at the moment of the call. The companion stores the
 * chosen style by constant name in shared preferences and builds free and pro-plus lists that mark
 * the stored choice active.
 */
package com.pelvotor.hiiker.modules.mapStyles.enums

import android.app.Application
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class MapStyleV3Enum(
    val displayName: String,
    val styleUrl: String,
    private val offlineUrl: String,
    val isProPlus: Boolean,
    val imageRes: Int,
    val slug: String
) {
    Standard("Standard",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/standard.json",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/standard/offline.json",
        false, R.drawable.standard_map, "standard"),
    Satellite("Satellite",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/satellite.json",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/satellite/offline.json",
        false, R.drawable.satellite_maps, "satellite"),

    HikingMaps("Hiking+",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/hiking.json",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/hiking/offline.json",
        true, R.drawable.hiking_maps, "hiking"),
    NationalMaps("National+",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/national.json",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/national/offline.json",
        true, R.drawable.national_maps, "national"),
    HistoricMaps("Historic+",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/historical.json",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/historical/offline.json",
        true, R.drawable.historic_maps, "historical"),
    Parks("Parks",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/parks.json",
        "${Environments.getBaseUrl(hApplication)}/mapbox_style_jsons/parks/offline.json",
        false, R.drawable.parks_map, "parks");

    /**
     * The when has no else branch, so a new entry will not compile until it gets a value here.
     * Three of these values differ from slug: HikingMaps gives "hikingMap" where its slug is
     * "hiking".
     */
    val nameForInfo: String
        get() = when (this) {
            Standard -> "standard"
            Satellite -> "satellite"
            HikingMaps -> "hikingMap"
            NationalMaps -> "nationalMap"
            HistoricMaps -> "historicalMap"
            Parks -> "parks"
        }

    /**
     * The uid is read on each call, so a sign-in or sign-out changes only MapStyleV3 objects built
     * after it.
     */
    fun toMapStyleV3(isActive: Boolean) = MapStyleV3(displayName, imageRes, this, selectedMapStyleUrl, selectedOfflineMapStyleUrl, isProPlus, isActive)

    // Style URL tagged with the signed-in user's id (empty when signed out)
    val selectedMapStyleUrl: String
        get() {
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
            return "$styleUrl?userId=$uid"
        }

    /**
     * Same query form as selectedMapStyleUrl, applied to the private offline URL, and read only
     * through toMapStyleV3.
     */
    private val selectedOfflineMapStyleUrl: String
        get() {
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
            return "$offlineUrl?userId=$uid"
        }

    companion object {
        fun getPreference(application: Application): MapStyleV3Enum {
            val pref = application.getSharedPreferences()
            val stored = pref.getString("MapStyleV3Enum", null)
            // Matches the constant name, not displayName or slug. A missing key, or a value left
            // over from a renamed constant, falls back to Standard.
            return MapStyleV3Enum.entries.find { it.name == stored }
                ?: Standard
        }

        fun setPreference(application: Application, preference: MapStyleV3Enum) {
            val editor = application.getSharedPreferences().edit()
            // Stores name, so renaming a constant resets the saved choice for existing installs.
            editor.putString("MapStyleV3Enum", preference.name)
            editor.apply()
        }

        /**
         * Always marked active, whatever is stored, and rebuilt on each access.
         */
        val standardMapStyle get() = Standard.toMapStyleV3(true)

        fun getFreeMapStyles(): List<MapStyleV3> {
            // If the stored style is pro-plus, for example HikingMaps, none of these three entries
            // is active.
            val activeStyle = getPreference(hApplication)
            return arrayListOf(
                Standard.toMapStyleV3(Standard == activeStyle),
                Satellite.toMapStyleV3(Satellite == activeStyle),
                Parks.toMapStyleV3(Parks == activeStyle)
            )
        }

        // The property forms the offline maps view model reads; each read builds fresh lists.
        val freeMapStyles: List<MapStyleV3>
            /**
             * Without the JvmName, this getter and getFreeMapStyles() would compile to the same
             * JVM method signature and clash.
             */
            @JvmName("freeMapStylesList") get() = getFreeMapStyles()

        val proPlusMapStyles: List<MapStyleV3>
            @JvmName("proPlusMapStylesList") get() = getProPlusMapStyles()

        fun getProPlusMapStyles(): List<MapStyleV3> {
            // Mirrors getFreeMapStyles, so at most one style across both lists is marked active.
            val activeStyle = getPreference(hApplication)
            return listOf(
                HikingMaps.toMapStyleV3(HikingMaps == activeStyle),
                NationalMaps.toMapStyleV3(NationalMaps == activeStyle),
                HistoricMaps.toMapStyleV3(HistoricMaps == activeStyle)
            )
        }
    }
}
