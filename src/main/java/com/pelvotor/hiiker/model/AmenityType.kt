/*
 * Maps each amenity category to the strings, resources and identifiers other code uses for it: a
 * localized label, a per-trail JSON file, a map marker symbol, a color, an icon, a map layer ID
 * and an integer switch ID. Instance methods are exhaustive when expressions, so adding a constant
 * forces each of them to be extended, while toColor and toIcon forward to companion lookups. The
 * companion reverses two of these mappings: fromString matches a constant's name, fromMapID strips
 * the map-ID suffix and hands the rest to fromString, and getAmenityTypeFromSWitch scans values()
 * for a matching switch ID, each returning null when nothing matches.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context

import com.pelvotor.hiiker.R

import java.io.File
import java.io.Serializable

enum class AmenityType: Serializable{
    BUS_STOPS,
    FASTFOOD,
    HEALTHCARE,
    OSM_CAMPSITE,
    PEAKS,
    PHARMACY,
    PUB,
    RESTAURANT,
    SHELTER,
    SHOPS,
    TOWN,
    TRANSPORT_STATIONS,
    VIEWPOINT,
    WATER,
    HISTORY,
    POST_OFFICE;

    /**
     * Reads a localized label from string resources for every constant except POST_OFFICE, which
     * returns fixed English text.
     */
    fun toPrettyString(context: Context): String{
        return when(this){
            BUS_STOPS -> context.getString(R.string.BUS_STOPS)
            FASTFOOD ->  context.getString(R.string.FASTFOOD)
            HEALTHCARE -> context.getString(R.string.HEALTHCARE)
            OSM_CAMPSITE -> context.getString(R.string.OSM_CAMPSITE)
            PEAKS -> context.getString(R.string.PEAKS)
            PHARMACY -> context.getString(R.string.PHARMACY)
            PUB -> context.getString(R.string.PUB)
            RESTAURANT -> context.getString(R.string.RESTAURANT)
            SHELTER -> context.getString(R.string.SHELTER)
            SHOPS -> context.getString(R.string.SHOPS)
            TOWN -> context.getString(R.string.TOWN)
            TRANSPORT_STATIONS -> context.getString(R.string.TRANSPORT_STATIONS)
            VIEWPOINT -> context.getString(R.string.VIEWPOINT)
            WATER -> context.getString(R.string.WATER)
            HISTORY -> context.getString(R.string.HISTORY)
            POST_OFFICE -> "Post Office"
        }
    }
    
    /**
     * Suffix that toFile appends directly after the trail name; the leading space is what
     * separates the two, since toFile adds no separator of its own.
     */
    fun toFileName(): String {
        return when(this){
            BUS_STOPS -> " Bus Stops.json"
            FASTFOOD ->  " Fastfood.json"
            HEALTHCARE -> " Healthcare.json"
            OSM_CAMPSITE -> " OSMCampsite.json"
            PEAKS -> " Peaks.json"
            PHARMACY -> " Pharmacy.json"
            PUB -> " Pub.json"
            RESTAURANT -> " Restaurant.json"
            SHELTER -> " Shelter.json"
            SHOPS -> " Shops.json"
            TOWN -> " Town.json"
            TRANSPORT_STATIONS -> " Transport Stations.json"
            VIEWPOINT -> " Viewpoint.json"
            WATER -> " Water.json"
            HISTORY -> " History.json"
            POST_OFFICE -> " Post Office.json"
        }
    }


    /**
     * Passes the Application as the Context for the companion's color lookup.
     */
    fun toColor(application: Application): Int {
        return AmenityType.getColor(this, application)
    }

    /**
     * Symbols are not unique: BUS_STOPS and TRANSPORT_STATIONS both give "bus", and VIEWPOINT and
     * HISTORY both give "monument", so a symbol cannot be mapped back to a single type.
     */
    fun toMarkerSymbol(): String {
        return when(this){
            BUS_STOPS -> "bus"
            FASTFOOD -> "fast-food"
            HEALTHCARE -> "hospital"
            OSM_CAMPSITE -> "campsite"
            PEAKS -> "triangle"
            PHARMACY -> "pharmacy"
            PUB -> "bar"
            RESTAURANT -> "restaurant"
            SHELTER -> "lodging"
            SHOPS -> "shop"
            TOWN -> "town"
            TRANSPORT_STATIONS -> "bus"
            VIEWPOINT -> "monument"
            WATER -> "water"
            HISTORY -> "monument"
            POST_OFFICE -> "post"
        }
    }

    /**
     * Builds filesDir/trailName/trailName plus the suffix from toFileName; for example, trail
     * "WHW" with PEAKS resolves to "WHW/WHW Peaks.json" inside filesDir, giving each trail its own
     * directory with one file per type.
     */
    fun toFile(trailName: String, application: Application): File {
        return File(application.filesDir, "/$trailName/$trailName${this.toFileName()}")
    }

    fun toIcon(): Int {
        return AmenityType.getIcon(this)
    }

    fun toMarker(): Int {
        return Amenity.getResourceBasedOnAmenityType(this)
    }

    /**
     * Uses the constant's name, so PEAKS gives "PEAKS-hiiker-map-id"; fromMapID depends on this
     * exact form to recover the type.
     */
    fun toMapID(): String {
        return "${this}-hiiker-map-id"
    }

    /**
     * getAmenityTypeFromSWitch matches these values back to constants by scanning in declaration
     * order, so two constants sharing a value would make the later one unreachable.
     */
    fun toSwitchID(): Int {
        return when(this){
            OSM_CAMPSITE -> 0
            BUS_STOPS ->  334444
            SHELTER -> 3456321
            HEALTHCARE -> 444896
            FASTFOOD -> 9862345
            TRANSPORT_STATIONS -> 231
            POST_OFFICE -> 9118943
            VIEWPOINT -> 9811234
            HISTORY -> 3811234
            TOWN -> 129862341
            PEAKS -> 2345456
            PHARMACY -> 98875
            PUB -> 123211
            RESTAURANT -> 632288
            SHOPS -> 22231
            WATER -> 235567
        }
    }

    companion object {
        /**
         * Linear scan over all constants in declaration order that returns the first whose switch
         * ID equals the argument, or null if none does.
         */
        fun getAmenityTypeFromSWitch(switchID: Int): AmenityType?{
            for(amenity in values()){
                if(amenity.toSwitchID() == switchID){
                    return amenity
                }
            }
            return null
        }

        /**
         * FASTFOOD and RESTAURANT resolve to the same color resource, so a color does not identify
         * a single type.
         */
        fun getColor(amenityType: AmenityType, context: Context): Int {
            return when (amenityType) {
                BUS_STOPS -> context.getColor(R.color.busStop)
                FASTFOOD -> context.getColor(R.color.food)
                HEALTHCARE -> context.getColor(R.color.healthcare)
                OSM_CAMPSITE -> context.getColor(R.color.campground)
                PEAKS -> context.getColor(R.color.peaks)
                PHARMACY -> context.getColor(R.color.pharmacy)
                PUB -> context.getColor(R.color.pub)
                RESTAURANT -> context.getColor(R.color.food)
                SHELTER -> context.getColor(R.color.shelter)
                SHOPS -> context.getColor(R.color.shop)
                TOWN -> context.getColor(R.color.town)
                TRANSPORT_STATIONS -> context.getColor(R.color.transportStations)
                VIEWPOINT -> context.getColor(R.color.viewpoint)
                WATER -> context.getColor(R.color.water)
                HISTORY -> context.getColor(R.color.history)
                POST_OFFICE -> context.getColor(R.color.post)
            }
        }

        /**
         * FASTFOOD and RESTAURANT share the food drawable, the same pairing as in getColor.
         */
        fun getIcon(amenityType: AmenityType): Int {
            return when (amenityType) {
                BUS_STOPS -> R.drawable.bus_stops
                FASTFOOD -> R.drawable.food
                HEALTHCARE -> R.drawable.healthcare
                OSM_CAMPSITE -> R.drawable.campground
                PEAKS -> R.drawable.peaks
                PHARMACY -> R.drawable.pharmacy
                PUB -> R.drawable.pub
                RESTAURANT -> R.drawable.food
                SHELTER -> R.drawable.shelter
                SHOPS -> R.drawable.shops
                TOWN -> R.drawable.town
                TRANSPORT_STATIONS -> R.drawable.transport_stations
                VIEWPOINT -> R.drawable.viewpoint
                WATER -> R.drawable.water
                HISTORY -> R.drawable.history
                POST_OFFICE -> R.drawable.post_icon
            }
        }

        /**
         * Compares the input against each constant's name, case-sensitively; any input that
         * matches no name reaches the else branch and yields null.
         */
        fun fromString(string: String): AmenityType? {
            return when(string){
                BUS_STOPS.toString() -> BUS_STOPS
                FASTFOOD.toString() -> FASTFOOD
                HEALTHCARE.toString() -> HEALTHCARE
                OSM_CAMPSITE.toString() -> OSM_CAMPSITE
                PEAKS.toString() -> PEAKS
                PHARMACY.toString() -> PHARMACY
                PUB.toString() -> PUB
                RESTAURANT.toString() -> RESTAURANT
                SHELTER.toString() -> SHELTER
                SHOPS.toString() -> SHOPS
                TOWN.toString() -> TOWN
                TRANSPORT_STATIONS.toString() -> TRANSPORT_STATIONS
                VIEWPOINT.toString() -> VIEWPOINT
                WATER.toString() -> WATER
                HISTORY.toString() -> HISTORY
                POST_OFFICE.toString() -> POST_OFFICE
                else -> {
                    IllegalStateException("Could not find $string as amenity type")
                    null
                }
            }
        }

        /**
         * Keeps the text before the first "-hiiker-map-id"; for example, "WATER-hiiker-map-id"
         * splits to "WATER" and returns WATER, while input without the suffix is passed whole to
         * fromString.
         */
        fun fromMapID(mapID : String): AmenityType? {
            return AmenityType.fromString(mapID.split("-hiiker-map-id")[0])
        }

    }
}
