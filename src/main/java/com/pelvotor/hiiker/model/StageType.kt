/*
 * Gives each of three route categories the map ID, polyline type, drawables, colour, switch ID and
 * label used to draw and toggle it, and reads those back into a category. Icon, marker and colour
 * lookups on an instance hand off to companion functions keyed by type. toMapID and fromMapID are
 * paired by a shared suffix, and fromMapID then goes through fromString. toSwitchID and
 * getStageTypeFrom are paired the same way by a scan of values().
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.repository.PolylineType
import java.io.File

enum class StageType {
    Alt,
    Stage,
    Spur;

    /**
     * For example Alt becomes "Alt-hiiker-map-id"; fromMapID strips this exact suffix.
     */
    fun toMapID(): String {
        return toString() + "-hiiker-map-id"
    }

    fun toPolylineType(): PolylineType {
        return when (this) {
            Alt -> PolylineType.ALT
            Stage -> PolylineType.STAGE
            Spur -> PolylineType.SPUR
        }
    }

    fun toIcon(): Int {
        return getIcon(this)
    }

    fun toMarker(): Int {
        return getMarkerIcon(this)
    }

    fun toColor(application: Application): Int {
        return getColor(this, application)
    }

    /**
     * The three values must stay distinct, since getStageTypeFrom returns the first type whose ID
     * matches.
     */
    fun toSwitchID(): Int {
        return when (this) {
            Alt -> 1984593
            Stage -> 30982482
            Spur -> 859933
        }
    }

    fun toFullSizeMarker(): Int {
        return when(this) {
            Alt -> R.drawable.alt_marker_full
            Stage -> R.drawable.stage_marker_full
            Spur -> R.drawable.spur_marker_full
        }
    }

    fun toPluralPrettyString(): String {
        return when(this) {
            Alt -> "Alts"
            Stage -> "Stages"
            Spur -> "Spurs"
        }
    }

    companion object {
        fun fromMapID(mapID: String): StageType? {
            // Splitting "Spur-hiiker-map-id" leaves "Spur"; an ID without the suffix is passed
            // whole to fromString.
            return fromString(mapID.split("-hiiker-map-id")[0])
        }

        /**
         * Compares the stroke against the three IDs held on Stage, checked in Stage, Alt, Spur
         * order.
         */
        fun filterStageType(stroke:String): StageType {
            if (stroke == com.pelvotor.hiiker.model.Stage.STAGE_ID) {
                return Stage
            }

            if (stroke == com.pelvotor.hiiker.model.Stage.ALT_ID) {
                return Alt
            }

            if (stroke == com.pelvotor.hiiker.model.Stage.SPUR_ID) {
                return Spur
            }

            return Spur // unrecognised strokes fall back to Spur
        }

        /**
         * Returns the forward then reverse stage GeoJSON paths inside the trail's own folder under
         * filesDir.
         */
        fun toFiles(trailName: String, application: Application): List<File> {
            val toReturn = mutableListOf<File>()
            toReturn.add(File(application.filesDir, "/$trailName/$trailName Stages.geojson"))
            toReturn.add(File(application.filesDir, "/$trailName/$trailName Stages Reverse.geojson"))
            return toReturn
        }

        fun fromString(string: String): StageType? {
            // Only the first space-separated word counts, lower-cased, so "STAGE 3" gives Stage
            // while "Stages" gives null.
            val stageType = string.split(" ")[0].lowercase()
            return when (stageType) {
                Alt.toString().lowercase() -> Alt
                Stage.toString().lowercase() -> Stage
                Spur.toString().lowercase() -> Spur
                else  -> null
            }


        }

        fun getMarkerIcon(stageType: StageType) : Int {
            return when(stageType) {
                Alt -> R.drawable.alt_marker
                Stage -> R.drawable.stage_marker
                Spur -> R.drawable.spur_marker
            }
        }

        fun getIcon(stageType: StageType) : Int {
            return when(stageType) {
                Alt -> R.drawable.alt
                Stage -> R.drawable.stage
                Spur -> R.drawable.spur
            }
        }

        fun getColor(stageType: StageType, context: Context) : Int {
            return when(stageType) {
                Alt -> ContextCompat.getColor(context, R.color.alt)
                Stage -> ContextCompat.getColor(context, R.color.stage)
                Spur -> ContextCompat.getColor(context, R.color.spur)
            }
        }

        fun getStageTypeFrom(switchID: Int) :StageType? {
            // Linear search; returns null for any ID no type produces.
            for (stageType in values()) {
                if (stageType.toSwitchID() == switchID) {
                    return stageType
                }
            }
            return null
        }
    }

}
