/*
 * Maps each kind of accommodation to its color, drawable resources, switch ID, map ID and
 * per-trail JSON file, and maps switch IDs, map IDs and enum names back to a type. toMapID and
 * fromMapID round-trip through the enum name plus a fixed suffix. fromString matches only exact
 * enum names, so pretty labels such as "B&B" do not resolve. Companion getColor gives the same
 * colors as toColor but takes any Context.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context

import androidx.core.content.ContextCompat

import com.pelvotor.hiiker.R

import java.io.File
import java.io.Serializable

enum class AccomType : Serializable {
    Hotel, Hostel, BandB, Campground, Motel;

    fun toColor(application: Application): Int {
        return when (this) {
            Hotel -> ContextCompat.getColor(application, R.color.hotel)
            Hostel -> ContextCompat.getColor(application, R.color.hostel)
            BandB -> ContextCompat.getColor(application, R.color.bandb)
            Campground -> ContextCompat.getColor(application, R.color.campground)
            Motel -> ContextCompat.getColor(application, R.color.motel)
        }
    }

    /**
     * Builds filesDir/trailName/trailName plus the type's file name, e.g. trail "WHW" with BandB
     * gives filesDir/WHW/WHW B&B.json.
     */
    fun toFile(trailName: String, application: Application): File {
        return File(application.filesDir, "/" + trailName + "/" + trailName + toFileName())
    }

    /**
     * Each name starts with a space so that toFile produces "trail Type.json".
     */
    fun toFileName(): String {
        return when (this) {
            Hotel -> " Hotel.json"
            Hostel -> " Hostel.json"
            BandB -> " B&B.json"
            Campground -> " Campground.json"
            Motel -> " Motel.json"
        }
    }

    fun toPrettyString(): String {
        return when (this) {
            Hotel -> "Hotel"
            Hostel -> "Hostel"
            BandB -> "B&B"
            Campground -> "Campground"
            Motel -> "Motel"
        }
    }

    fun toSwitchID(): Int {
        return when (this) {
            Hotel -> 5656563 // fixed ID identifying this type's switch
            Hostel -> 6463234
            BandB -> 11123234
            Campground -> 7488888
            Motel -> 8347299
        }
    }

    /**
     * Uses the enum name, not the pretty string, e.g. BandB gives "BandB-hiiker-map-id", which
     * fromMapID can parse back.
     */
    fun toMapID(): String {
        return "$this-hiiker-map-id"
    }

    fun toMarker(): Int {
        return getAccomMarkerFromAccomType(this)
    }

    fun toIcon(): Int {
        return when (this) {
            Hotel -> R.drawable.hotel
            Hostel -> R.drawable.hostel
            BandB -> R.drawable.bandb
            Campground -> R.drawable.campground
            Motel -> R.drawable.hotel
        }
    }

    companion object {
        /**
         * Splitting "BandB-hiiker-map-id" on the suffix gives ["BandB", ""], and element 0,
         * "BandB", goes to fromString; an ID without the suffix is passed through whole.
         */
        fun fromMapID(mapID: String): AccomType? {
            val accomTypeString = mapID.split("-hiiker-map-id").toTypedArray()[0]
            return fromString(accomTypeString)
        }

        /**
         * Compares against each enum name in turn and returns null when nothing matches, e.g.
         * "B&B" or "hotel" give null.
         */
        fun fromString(accomTypeString: String): AccomType? {
            var accomType: AccomType? = null

            if (accomTypeString == Hotel.toString()) {
                accomType = Hotel
            } else if (accomTypeString == Hostel.toString()) {
                accomType = Hostel
            } else if (accomTypeString == BandB.toString()) {
                accomType = BandB
            } else if (accomTypeString == Campground.toString()) {
                accomType = Campground
            } else if (accomTypeString == Motel.toString()) {
                accomType = Motel
            } else {
                IllegalStateException("Could not find Accom Type")
            }

            return accomType
        }

        fun getAccomMarkerFromAccomType(accomType: AccomType): Int {
            return when (accomType) {
                AccomType.Hotel -> R.drawable.hotel_marker
                AccomType.Hostel -> R.drawable.hostel_marker
                AccomType.BandB -> R.drawable.bnb_marker
                AccomType.Campground -> R.drawable.campground_marker
                AccomType.Motel -> R.drawable.motel_marker
            }
        }

        /**
         * Linear scan over every value, returning the first type whose switch ID equals the
         * argument, e.g. 6463234 gives Hostel; an unknown ID gives null.
         */
        fun getAccomTypeFromSwitch(switchID: Int): AccomType? {
            for (currType in values()) {
                if (currType.toSwitchID() == switchID) {
                    return currType
                }
            }

            return null
        }

        fun getColor(accomType: AccomType, context: Context): Int {
            return when (accomType) {
                Hotel -> {
                    ContextCompat.getColor(context, R.color.hotel)
                }
                Hostel -> {
                    ContextCompat.getColor(context, R.color.hostel)
                }
                BandB -> {
                    ContextCompat.getColor(context, R.color.bandb)
                }
                Campground -> {
                    ContextCompat.getColor(context, R.color.campground)
                }
                Motel -> {
                    ContextCompat.getColor(context, R.color.motel)
                }
            }
        }

        fun getIcon(accomType: AccomType): Int {
            return when (accomType) {
                Hotel -> R.drawable.hotel
                Hostel -> R.drawable.hostel
                BandB -> R.drawable.bandb
                Campground -> R.drawable.campground
                Motel -> R.drawable.motel_icon
            }
        }
    }
}
