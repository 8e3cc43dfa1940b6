/*
 * Defines the map overlay choices with their labels and thumbnail images, and stores which ones
 * the user has switched on in the app's shared preferences. The constants fall into three groups
 * with different rules. Data and my-trails overlays are multi-select and stored as string sets of
 * constant names. Weather overlays are single-select and stored as one string. toggleOverlay sends
 * a constant to its group's toggle, which reads the stored value, flips it and writes it back, and
 * the is...Active checks read the same keys. The companion also builds the tile URLs, legend
 * images and line colours that the map layers need for each overlay.
 */
package com.pelvotor.hiiker.modules.mapStyles.enums

import android.app.Application
import android.content.Context
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.UserIdJWTPref
import java.util.Date

/**
 * Stored preferences hold constant names, so renaming a constant makes any saved selection for it
 * drop out when read back through fromString.
 */
enum class OverlaysEnum {
    SlopeAngle,
    CellTowers,
    HeatMaps,
    HiiKERTrails,
    Planned,
    Recordings,
    Completed,
    Lists,
    Temperature,
    Rainfall,
    Snowfall,
    Wind,
    Clouds;

    /**
     * Each constant maps to one localized string resource. The when has no else, so adding a
     * constant fails to compile until a label is added here and an image in toImageResource.
     */
    fun toPrettyString(context: Context): String {
        return when (this) {
            SlopeAngle -> context.getString(R.string.slope_angle)
            CellTowers -> context.getString(R.string.cell_towers)
            HeatMaps -> context.getString(R.string.heat_maps)
            HiiKERTrails -> context.getString(R.string.hiiker_trails)
            Planned -> context.getString(R.string.planned)
            Recordings -> context.getString(R.string.recordings)
            Completed -> context.getString(R.string.completed)
            Lists -> context.getString(R.string.lists)
            Temperature -> context.getString(R.string.temperature)
            Rainfall -> context.getString(R.string.rainfall)
            Snowfall -> context.getString(R.string.snowfall_)
            Wind -> context.getString(R.string.wind)
            Clouds -> context.getString(R.string.cloud_cover)
        }
    }

    fun toImageResource(): Int {
        return when (this) {
            SlopeAngle -> R.drawable.slope_angle_overlay
            CellTowers -> R.drawable.cell_towers_overlay
            HeatMaps -> R.drawable.heat_maps_overlay
            HiiKERTrails -> R.drawable.hiiker_trails_overlay
            Planned -> R.drawable.planned_routes_overlay
            Recordings -> R.drawable.recorded_routes_overlay
            Completed -> R.drawable.completed_trails_overlay
            Lists -> R.drawable.lists_overlay
            Temperature ->  R.drawable.temperature_overlay
            Rainfall -> R.drawable.rainfall_overlay
            Snowfall -> R.drawable.snowfall_overlay
            Wind -> R.drawable.wind_speed_overlay
            Clouds -> R.drawable.clouds_overlay
        }
    }

    /**
     * The group check comes first, so a constant outside the data group returns false without
     * reading preferences; otherwise it is looked up in the stored set.
     */
    fun isDataOverlayActive(application: Application):Boolean {
        if(!isDataOverlay()) {
            return false
        }
        return getDataOverlayPreferences(application).contains(this)
    }

    fun isMyTrailsOverlayActive(application: Application): Boolean {
        if(!isMyTrailsOverlay()) {
            return false
        }
        return getMyTrailsOverlayPreferences(application).contains(this)
    }

    /**
     * Compares against the single stored weather choice, so at most one weather overlay can report
     * active at a time.
     */
    fun isWeatherOverlayActive(application: Application):Boolean {
        if(!isWeatherOverlay()) {
            return false
        }
        return getWeatherOverlayPreference(application) == this
    }

    fun isWeatherOverlay():Boolean {
        return weatherOverlaysList.contains(this)
    }

    fun isDataOverlay():Boolean {
        return dataOverlaysList.contains(this)
    }

    fun isMyTrailsOverlay():Boolean {
        return myTrailsOverlaysList.contains(this)
    }

    companion object {
        private const val KEY_DATA = "OverlaysEnum_data"
        private const val KEY_MY_TRAILS = "OverlaysEnum_myTrails"
        private const val KEY_WEATHER = "OverlaysEnum_weather"

        /**
         * The three group lists share no constant, so at most one branch of toggleOverlay's chain
         * of checks matches; if a constant were added to two lists, the earlier check would win.
         */
        val dataOverlaysList = listOf(
            SlopeAngle,
            HiiKERTrails,
            CellTowers
        )

        val myTrailsOverlaysList = listOf(
            Planned,
            Recordings,
            Completed
        )

        val weatherOverlaysList = listOf(
            Temperature,
            Rainfall,
            Snowfall,
            Wind,
            Clouds
        )

        /**
         * Returns the new state: true when the overlay is now on, false when it was turned off.
         */
        fun toggleOverlay(
            application: Application,
            overlay: OverlaysEnum
        ): Boolean {
            if(overlay.isDataOverlay()) {
                return toggleDataOverlay(
                    application,
                    overlay
                )
            }

            if(overlay.isMyTrailsOverlay()) {
                return toggleMyTrailsOverlay(
                    application,
                    overlay
                )
            }

            if(overlay.isWeatherOverlay()) {
                return toggleWeatherOverlay(
                    application,
                    overlay
                )
            }

            // HeatMaps and Lists belong to none of the three groups, so they end here with false
            // and nothing is stored.
            return false
        }

        /**
         * Single-select: with Temperature stored, toggling Rainfall replaces it and returns true;
         * toggling Rainfall again removes the key and returns false, leaving no weather overlay
         * selected.
         */
        fun toggleWeatherOverlay(
            application: Application,
            overlay: OverlaysEnum
        ): Boolean {
            val weatherOverlay = this.getWeatherOverlayPreference(application)
            if(weatherOverlay == overlay) {
                this.setWeatherOverlayPreference(application, null)
                return false
            }
            this.setWeatherOverlayPreference(application, overlay)
            return true
        }

        fun toggleDataOverlay(
            application: Application,
            overlay: OverlaysEnum
        ): Boolean {
            // The read returns a read-only set, so it is copied into a mutable one, changed, and
            // then written back whole.
            val activeOverlays = this.getDataOverlayPreferences(application).toMutableSet()
            if(activeOverlays.contains(overlay)) {
                activeOverlays.remove(overlay)
                this.setDataOverlayPreferences(application, activeOverlays)
                return false
            } else {
                activeOverlays.add(overlay)
                this.setDataOverlayPreferences(application, activeOverlays)
                return true
            }
        }

        /**
         * Reads the string set, turns each name back into a constant with fromString and drops
         * names that match none; a missing key or a null result gives an empty set.
         */
        fun getDataOverlayPreferences(
            application: Application
        ): Set<OverlaysEnum> {
            val preferences = application.getSharedPreferences()
                .getStringSet(KEY_DATA, setOf())
            return preferences?.mapNotNull { fromString(it) }?.toSet() ?: setOf()
        }

        fun setDataOverlayPreferences(
            application: Application,
            overlays: Set<OverlaysEnum>
        ) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following get call already sees the new set.
            val editor = application.getSharedPreferences().edit()
            editor.putStringSet(KEY_DATA, overlays.map { it.name }.toSet())
            editor.apply()
        }

        /**
         * Same read-flip-write cycle as toggleDataOverlay but under the my-trails key; e.g. with
         * {Planned} stored, toggling Recordings stores {Planned, Recordings} and returns true.
         */
        fun toggleMyTrailsOverlay(
            application: Application,
            overlay: OverlaysEnum
        ): Boolean {
            val activeOverlays = this.getMyTrailsOverlayPreferences(application).toMutableSet()
            if(activeOverlays.contains(overlay)) {
                activeOverlays.remove(overlay)
                this.setMyTrailsOverlayPreferences(application, activeOverlays)
                return false
            } else {
                activeOverlays.add(overlay)
                this.setMyTrailsOverlayPreferences(application, activeOverlays)
                return true
            }
        }

        fun getMyTrailsOverlayPreferences(
            application: Application
        ): Set<OverlaysEnum> {
            val preferences = application.getSharedPreferences()
                .getStringSet(KEY_MY_TRAILS, setOf())
            return preferences?.mapNotNull { fromString(it) }?.toSet() ?: setOf()
        }

        fun setMyTrailsOverlayPreferences(
            application: Application,
            overlays: Set<OverlaysEnum>
        ) {
            val editor = application.getSharedPreferences().edit()
            editor.putStringSet(KEY_MY_TRAILS, overlays.map { it.name }.toSet())
            editor.apply()
        }

        fun getWeatherOverlayPreference(
            application: Application
        ): OverlaysEnum? {
            // A missing key returns null early; a stored name that matches no constant also gives
            // null through fromString.
            val preference = application.getSharedPreferences()
                .getString(KEY_WEATHER, null) ?: return null
            return fromString(preference)
        }

        fun setWeatherOverlayPreference(
            application: Application,
            overlay: OverlaysEnum?
        ) {
            val editor = application.getSharedPreferences().edit()
            // Null removes the key rather than storing a value, so getWeatherOverlayPreference
            // then reports null for no selection.
            if(overlay == null) {
                editor.remove(KEY_WEATHER)
            } else {
                editor.putString(KEY_WEATHER, overlay.name)
            }
            editor.apply()
        }

        /**
         * valueOf throws for an unknown or wrongly cased name; runCatching turns that into null so
         * callers can skip bad stored values.
         */
        fun fromString(value: String): OverlaysEnum? {
            return runCatching { valueOf(value) }.getOrNull()
        }

        /**
         * Rainfall and snowfall tiles get a custom colour palette.
         */
        fun getWeatherOverlayUrl(
            overlay: OverlaysEnum,
            date: Long
        ) : String{
            if (overlay == OverlaysEnum.Rainfall || overlay == OverlaysEnum.Snowfall){
                // {z}, {x} and {y} have no dollar sign, so they stay as literal tile placeholders
                // in the result, while the layer name, date and key are filled in.
                return "http://maps.openweathermap.org/maps/2.0/weather/${getLayerNameForOverlay(overlay)}/{z}/{x}/{y}?date=$date&appid=${Environments.getOpenWeatherKey(hApplication)}&palette=0.5:1AF764;1:1ACD1A;2:1AA71A;4:1A741A;6:1A591A;8:56801A;10:F2EC1A;12:FFBC1A;14:FF821A;16:FF3E1A;24:FF1A45;32:FF1A83;60:B537BC"
            }
            // The other weather overlays use the same template without the palette parameter.
            return "http://maps.openweathermap.org/maps/2.0/weather/${getLayerNameForOverlay(overlay)}/{z}/{x}/{y}?date=$date&appid=${Environments.getOpenWeatherKey(hApplication)}"
        }

        /**
         * OpenWeatherMap layer names:
         * Temperature … TA2
         * Accumulated snowfall … PAS0
         * Accumulated rainfall … PAR0
         * Wind speed … WND
         * The degree of cloudiness … CL
         */
        fun getLayerNameForOverlay(overlay: OverlaysEnum) : String {
            // Any constant outside the weather group falls to else and gives an empty string,
            // which leaves an empty layer segment in getWeatherOverlayUrl.
            return when(overlay) {
                Temperature -> "TA2"
                Snowfall -> "PAS0"
                Rainfall -> "PAR0"
                Wind -> "WND"
                Clouds -> "CL"
                else -> ""
            }
        }

        /**
         * Uses the stored weather choice rather than a parameter, so the legend follows whatever
         * toggleWeatherOverlay last saved; returns null when no weather overlay is stored.
         */
        fun getWeatherOverlayLegendImage(application: Application) : Int? {
            return when(this.getWeatherOverlayPreference(application)) {
                // Each unit-dependent overlay falls back to its metric legend for an unmatched
                // unit, e.g. Wind with any unit other than the two listed gives the km/h image.
                Temperature -> when(WeatherUnits.getTemperaturePreference(application)) {
                    WeatherUnits.Degrees -> R.drawable.temperature_celsius_legend
                    WeatherUnits.DegreesFaranheit -> R.drawable.temperature_farenhite_legend
                    else -> R.drawable.temperature_celsius_legend
                }
                Snowfall -> when (WeatherUnits.getSnowfallPreference(application)) {
                    WeatherUnits.MillimetersPerHour -> R.drawable.snowfall_mm_legend
                    WeatherUnits.InchesPerHour -> R.drawable.snowfall_inches_legend
                    else -> R.drawable.snowfall_mm_legend
                }
                Rainfall -> when (WeatherUnits.getRainfallPreference(application)) {
                    WeatherUnits.MillimetersPerHour -> R.drawable.rainfall_mm_legend
                    WeatherUnits.InchesPerHour -> R.drawable.rainfall_inches_legend
                    else -> R.drawable.rainfall_mm_legend
                }
                Wind -> when(WeatherUnits.getWindSpeedPreference(application)) {
                    WeatherUnits.KilometersPerHour -> R.drawable.wind_speed_kmph_legend
                    WeatherUnits.MilesPerHour -> R.drawable.wind_speed_mph_legend
                    else -> R.drawable.wind_speed_kmph_legend
                }
                // Cloud cover has one legend whatever the unit settings.
                Clouds -> R.drawable.clouds_legend
                else -> null
            }
        }

        /**
         * Gives the vector tile source name for a my-trails overlay; any other constant gives an
         * empty string.
         */
        fun getSourceForTrails(overlay: OverlaysEnum): String {
            return when(overlay) {
                Planned -> "get_user_planned_trails"
                Recordings -> "get_user_recordings"
                Completed -> "get_user_completed_trails"
                else -> ""
            }
        }

        fun getTrailsOverlayUrl(overlay: OverlaysEnum, application: Application): String {
            val sourceForTrails = getSourceForTrails(overlay)
            // t is the current time in milliseconds, so each call yields a different URL even for
            // the same overlay and user; user id and token are read from UserIdJWTPref at call
            // time.
            return "${Environments.getBaseUrl(application)}/vector/${sourceForTrails}/{z}/{x}/{y}" +
                    "?public_filter=false&t=${Date().time}&user_id=${UserIdJWTPref.userId}&token=${UserIdJWTPref.userJWT}"
        }

        /**
         * Only SlopeAngle, CellTowers and HiiKERTrails return a source; every other constant
         * returns an empty string.
         */
        fun getDataOverLayUrls(overlay: OverlaysEnum): String {
            return when (overlay) {
                OverlaysEnum.SlopeAngle -> {
                    "https://slope-api.example/dev/slope/{z}/{x}/{y}"
                }
                OverlaysEnum.CellTowers -> {
                    "mapbox://example-maps.global_cell_tower_data"
                }
                OverlaysEnum.HiiKERTrails -> {
                    Environments.getHiiKERTrailsUrl(hApplication)
                }
                else -> ""
            }
        }

        /**
         * Returns a #RRGGBB colour string for each trail overlay; any other constant, including
         * all weather ones, gets white.
         */
        fun getTrailLineColor(overlay: OverlaysEnum): String {
            return when(overlay) {
                Planned -> "#F57700"
                Recordings -> "#C37098"
                Completed -> "#005BE4"
                HiiKERTrails -> "#DB2B35"
                Lists -> "#FF00FF"
                else -> "#FFFFFF"
            }
        }

        /**
         * Writes an empty set for both multi-select groups and removes the weather key, each
         * through its own editor and apply, so afterwards every is...Active check returns false.
         */
        fun resetAllOverlays(application: Application) {
            this.setDataOverlayPreferences(application, setOf())
            this.setMyTrailsOverlayPreferences(application, setOf())
            this.setWeatherOverlayPreference(application, null)
        }
    }


}
