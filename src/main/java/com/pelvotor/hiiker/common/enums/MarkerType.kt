/*
 * Maps each kind of map point, from accommodation to water sources and trail stages, to the
 * strings, colours and drawables the app shows and sends for it. The companion parsers turn
 * incoming text into an entry: they lowercase it, strip underscores, then compare it with each
 * entry's raw name or its localized label. Outgoing values come from exhaustive when expressions
 * keyed on the entry. Localized labels are read through getHApplication at each call, so they
 * follow the current locale and need the application to exist. The companion lists fix which
 * entries appear in the accommodation, amenity and point-of-interest groups, and in what order.
 */
package com.pelvotor.hiiker.common.enums

import android.graphics.Color
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

/**
 * Entry names stay lower camel case because code depends on them as written: getDescription
 * returns toString, fromString matches against it, and hasLocationsForType looks up the older enum
 * by name, so renaming an entry breaks parsing and that lookup.
 */
@Suppress("EnumEntryName")
enum class MarkerType {
    hotel,
    hostel,
    bnb,
    campground,
    motel,
    busStops,
    fastfood,
    healthcare,
    osmCampsite,
    peaks,
    pharmacy,
    pub,
    restaurant,
    shelter,
    shops,
    town,
    transportStations,
    viewpoint,
    water,
    history,
    postOffice,
    other,
    information,
    restroom,
    parking,
    playground,
    picnic,
    coffee,
    warning,
    junction,
    gate,
    swimming,
    storage,
    wifi,
    cave,
    evCharging,
    wildlife,
    waterfall,
    /**
     * stages belongs to none of the accommodation, amenity or point-of-interest lists; among the
     * companion lists only toList includes it.
     */
    stages;

    // The property forms the map and list code read; the functions below do the work.
    @get:JvmName("serverTypeOf") val serverType: String get() = getServerType()
    @get:JvmName("colorHexOf") val colorHex: String get() = getColorHex()
    @get:JvmName("prettyDescriptionOf") val prettyDescription: String get() = getPrettyDescription()
    @get:JvmName("markerIconOf") val markerIcon: Int get() = getMarkerIcon()
    @get:JvmName("waypointIconOf") val waypointIcon: Int get() = getWaypointIcon()

    companion object {
        // Lowercases the input and strips underscores, then matches: "Peak" becomes "peak" and
        // gives peaks, and "TRANSPORT_STATION" becomes "transportstation" and gives
        // transportStations. Anything else is compared with each entry's getDescription in lower
        // case, so "post_office" finds postOffice and "Trail Stages" finds stages. No match
        // returns null rather than throwing.
        fun fromString(string: String): MarkerType? {
            return when (string.lowercase().replace("_", "")) {
                "peak" -> peaks
                "bus_stop" -> busStops
                "busstop" -> busStops
                "shop" -> shops
                "transportstation" -> transportStations
                "ev_charging" -> evCharging
                else -> values().find {
                        // Only the input side has underscores removed; the entry side is just
                        // lowercased, so the space in "trail stages" must also appear in the
                        // input.
                        marker ->  marker.getDescription().lowercase() ==  string.lowercase().replace("_", "") }
            }
        }

        // Uses the same normalisation and special cases as fromString, but the fallback compares
        // against getPrettyDescription, so the result depends on the device locale. A label parses
        // only when it equals, ignoring case, the current language's string for some entry. If two
        // entries shared a label, find would return the earlier one in declaration order.
        fun fromLocalizedString(string: String): MarkerType? {
            return when (string.lowercase().replace("_", "")) {
                "peak" -> peaks
                "bus_stop" -> busStops
                "busstop" -> busStops
                "shop" -> shops
                "transportstation" -> transportStations
                "ev_charging" -> evCharging
                else -> values().find {
                        marker ->  marker.getPrettyDescription().lowercase() ==  string.lowercase().replace("_", "") }
            }
        }

        // Every entry in declaration order, stages included; values() gives a fresh array and
        // toList copies it, so callers get a new list per call.
        fun toList() : List<MarkerType> {
            return values().toList()
        }

        // The five accommodation entries; categorizeMarkerType holds its own copy of this set, so
        // the two must be changed together.
        fun toAccommodationList() : List<MarkerType> {
            return listOf(
                hotel, hostel, bnb, campground, motel
            )
        }

        // Every entry except the five accommodation types and stages, 33 in all, with other placed
        // last instead of in declaration order.
        fun toAmenitiesList() : List<MarkerType> {
            return listOf(
                busStops, fastfood, healthcare, peaks, osmCampsite,
                pharmacy, pub, restaurant, shelter, shops, town,
                transportStations, viewpoint, water, history, postOffice,
                information, restroom, parking, playground, picnic,
                coffee, warning, junction, gate, swimming,
                storage, wifi, cave, evCharging, wildlife, waterfall,
                other
            )
        }

        // Returns fixed English words, not string resources. Only membership in the five
        // accommodation types decides the result: every other entry falls through to "Amenity",
        // including stages and types such as wifi that amenitiesTypes does not hold. So motel
        // gives "Accommodation" and cave gives "Amenity".
        fun categorizeMarkerType(type: MarkerType): String {
            val accommodationTypes = listOf(
                hotel, hostel, bnb, campground, motel
            )

            val amenitiesTypes = listOf(
                busStops, fastfood, healthcare, peaks, osmCampsite,
                pharmacy, pub, restaurant, shelter, shops, town,
                transportStations, viewpoint, water, history, postOffice,
                other
            )

            return when {
                type in accommodationTypes -> "Accommodation"
                type in amenitiesTypes -> "Amenity"
                else -> "Amenity"
            }
        }

        // Every entry except other and stages, 37 in all, ordered alphabetically by entry name
        // rather than by declaration, so hostel comes before hotel.
        fun toPOIsList() : List<MarkerType> {
            return listOf(
                bnb, busStops, campground, cave, coffee,
                evCharging, fastfood, gate, healthcare, history,
                hostel, hotel, information, junction, motel,
                osmCampsite, parking, peaks, pharmacy, picnic,
                playground, postOffice, pub, restaurant, restroom,
                shelter, shops, storage, swimming, town,
                transportStations, viewpoint, warning, water, waterfall,
                wifi, wildlife
            )
        }
    }

    /**
     * Each constant overrides toPrettyString to read its own string resource at call time, so the
     * label follows the current locale; HEALTHCARE reads the same resource as the healthcare
     * entry's getPrettyDescription.
     */
    enum class MarkerTypeCategory() {
        ACCOMMODATION {
            override fun toPrettyString(): String {
                return getHApplication().getString(R.string.accommodation)
            }
        },
        FOOD_AND_SUPPLIES {
            override fun toPrettyString(): String {
                return getHApplication().getString(R.string.food_supplies)
            }
        },
        HEALTHCARE {
            override fun toPrettyString(): String {
                return getHApplication().getString(R.string.healthcare)
            }
        },
        PLACES_OF_INTEREST {
            override fun toPrettyString(): String {
                return getHApplication().getString(R.string.places_of_interest)
            }
        },
        TRAVEL {
            override fun toPrettyString(): String {
                return getHApplication().getString(R.string.travel)
            }
        };

        /**
         * Abstract, so a new constant does not compile until it supplies its own label.
         */
        abstract fun toPrettyString(): String
    }

    /**
     * The identifier sent to and compared with server data. For most entries it equals the entry
     * name, whose letters are already lower case. Six entries differ: busStops, peaks, shops,
     * transportStations, postOffice and evCharging use singular or underscored forms, and
     * osmCampsite is lowercased. Several of these parse back through fromString: "bus_stop"
     * normalises to "busstop" and returns busStops.
     */
    fun getServerType(): String {
        // This when is used as an expression with no else branch, so adding an entry stops
        // compilation until it is listed here. The same holds for the label, icon and colour
        // functions below.
        return when (this) {
            hotel -> "hotel"
            hostel -> "hostel"
            bnb -> "bnb"
            campground -> "campground"
            motel -> "motel"
            busStops -> "bus_stop"
            fastfood -> "fastfood"
            healthcare -> "healthcare"
            osmCampsite -> "osmcampsite"
            peaks -> "peak"
            pharmacy -> "pharmacy"
            pub -> "pub"
            restaurant -> "restaurant"
            shelter -> "shelter"
            shops -> "shop"
            town -> "town"
            transportStations -> "transport_station"
            viewpoint -> "viewpoint"
            water -> "water"
            history -> "history"
            postOffice -> "post_office"
            other -> "other"
            information -> "information"
            restroom -> "restroom"
            parking -> "parking"
            playground -> "playground"
            picnic -> "picnic"
            coffee -> "coffee"
            warning -> "warning"
            junction -> "junction"
            gate -> "gate"
            swimming -> "swimming"
            storage -> "storage"
            wifi -> "wifi"
            cave -> "cave"
            evCharging -> "ev_charging"
            wildlife -> "wildlife"
            waterfall -> "waterfall"
            stages -> "stages"
        }
    }

    /**
     * Returns the Kotlin entry name, for example "evCharging". fromString depends on this, so it
     * must stay the raw name and not a localized label (stages: "Trail Stages", which
     * the map options' stages chip is matched by).
     */
    fun getDescription(): String {
        return if (this == stages) "Trail Stages" else this.toString()
    }

    /**
     * Resolves each label through the application's resources on every call, so the text can
     * change with the locale. getServerType or the entry itself is the stable key;
     * fromLocalizedString matches against this text.
     */
    fun getPrettyDescription(): String {
        return  when(this) {
            hotel -> getHApplication().getString(R.string.hotel)
            hostel -> getHApplication().getString(R.string.hostel)
            bnb -> getHApplication().getString(R.string.bnb)
            campground -> getHApplication().getString(R.string.campground)
            motel -> getHApplication().getString(R.string.motel)
            busStops -> getHApplication().getString(R.string.bus_stops)
            fastfood -> getHApplication().getString(R.string.fastfood)
            healthcare -> getHApplication().getString(R.string.healthcare)
            osmCampsite -> getHApplication().getString(R.string.osm_campsite)
            peaks -> getHApplication().getString(R.string.peaks)
            pharmacy -> getHApplication().getString(R.string.pharmacy)
            pub -> getHApplication().getString(R.string.pub)
            restaurant -> getHApplication().getString(R.string.restaurant)
            shelter -> getHApplication().getString(R.string.shelter)
            shops -> getHApplication().getString(R.string.shops)
            town -> getHApplication().getString(R.string.town)
            transportStations -> getHApplication().getString(R.string.transport_stations)
            viewpoint -> getHApplication().getString(R.string.viewpoint)
            water -> getHApplication().getString(R.string.water)
            history -> getHApplication().getString(R.string.history)
            postOffice -> getHApplication().getString(R.string.post_office)
            other -> getHApplication().getString(R.string.other)
            information -> getHApplication().getString(R.string.information)
            restroom -> getHApplication().getString(R.string.restroom)
            parking -> getHApplication().getString(R.string.parking_)
            playground -> getHApplication().getString(R.string.playground)
            picnic -> getHApplication().getString(R.string.picnic)
            coffee -> getHApplication().getString(R.string.coffee)
            warning -> getHApplication().getString(R.string.warning)
            junction -> getHApplication().getString(R.string.junction)
            gate -> getHApplication().getString(R.string.gate)
            swimming -> getHApplication().getString(R.string.swimming)
            storage -> getHApplication().getString(R.string.storage)
            wifi -> getHApplication().getString(R.string.wifi)
            cave -> getHApplication().getString(R.string.cave)
            evCharging -> getHApplication().getString(R.string.ev_charging)
            wildlife -> getHApplication().getString(R.string.wildlife)
            waterfall -> getHApplication().getString(R.string.waterfall)
            stages -> getHApplication().getString(R.string.trail_stages)
        }
    }

    /**
     * Drawable id for a waypoint on a route. Apart from stages, each id comes from the
     * custom_waypoint_icon_ family, and its suffix follows the server type rather than the entry
     * name: bus_stop, peak, shop, post_office.
     */
    fun getWaypointIcon(): Int {
        return when(this) {
            hotel -> R.drawable.custom_waypoint_icon_hotel
            hostel -> R.drawable.custom_waypoint_icon_hostel
            bnb -> R.drawable.custom_waypoint_icon_bnb
            campground -> R.drawable.custom_waypoint_icon_campground
            motel -> R.drawable.custom_waypoint_icon_motel
            busStops ->  R.drawable.custom_waypoint_icon_bus_stop
            fastfood -> R.drawable.custom_waypoint_icon_fastfood
            healthcare -> R.drawable.custom_waypoint_icon_healthcare
            osmCampsite -> R.drawable.custom_waypoint_icon_osmcampsite
            peaks -> R.drawable.custom_waypoint_icon_peak
            pharmacy -> R.drawable.custom_waypoint_icon_pharmacy
            pub -> R.drawable.custom_waypoint_icon_pub
            restaurant -> R.drawable.custom_waypoint_icon_restaurant
            shelter -> R.drawable.custom_waypoint_icon_shelter
            shops -> R.drawable.custom_waypoint_icon_shop
            town -> R.drawable.custom_waypoint_icon_town
            transportStations -> R.drawable.custom_waypoint_icon_transport_station
            viewpoint -> R.drawable.custom_waypoint_icon_viewpoint
            water -> R.drawable.custom_waypoint_icon_water
            history -> R.drawable.custom_waypoint_icon_history
            postOffice -> R.drawable.custom_waypoint_icon_post_office
            other -> R.drawable.custom_waypoint_icon_other
            information -> R.drawable.custom_waypoint_icon_information
            restroom -> R.drawable.custom_waypoint_icon_restroom
            parking -> R.drawable.custom_waypoint_icon_parking
            playground -> R.drawable.custom_waypoint_icon_playground
            picnic -> R.drawable.custom_waypoint_icon_picnic
            coffee -> R.drawable.custom_waypoint_icon_coffee
            warning -> R.drawable.custom_waypoint_icon_warning
            junction -> R.drawable.custom_waypoint_icon_junction
            gate -> R.drawable.custom_waypoint_icon_gate
            swimming -> R.drawable.custom_waypoint_icon_swimming
            storage -> R.drawable.custom_waypoint_icon_storage
            wifi -> R.drawable.custom_waypoint_icon_wifi
            cave -> R.drawable.custom_waypoint_icon_cave
            evCharging -> R.drawable.custom_waypoint_icon_ev_charging
            wildlife -> R.drawable.custom_waypoint_icon_wildlife
            waterfall -> R.drawable.custom_waypoint_icon_waterfall
            stages -> R.drawable.ic_waypoint_stage
        }
    }

    /**
     * Drawable id for the puck drawn on the map. The suffixes follow the same pattern as
     * getWaypointIcon under the puck_icon_ prefix, and stages again uses its own ic_icon_stage.
     */
    fun getMarkerIcon(): Int {
        return when(this) {
            hotel -> R.drawable.puck_icon_hotel
            hostel -> R.drawable.puck_icon_hostel
            bnb -> R.drawable.puck_icon_bnb
            campground -> R.drawable.puck_icon_campground
            motel -> R.drawable.puck_icon_motel
            busStops ->  R.drawable.puck_icon_bus_stop
            fastfood -> R.drawable.puck_icon_fastfood
            healthcare -> R.drawable.puck_icon_healthcare
            osmCampsite -> R.drawable.puck_icon_osmcampsite
            peaks -> R.drawable.puck_icon_peak
            pharmacy -> R.drawable.puck_icon_pharmacy
            pub -> R.drawable.puck_icon_pub
            restaurant -> R.drawable.puck_icon_restaurant
            shelter -> R.drawable.puck_icon_shelter
            shops -> R.drawable.puck_icon_shop
            town -> R.drawable.puck_icon_town
            transportStations -> R.drawable.puck_icon_transport_station
            viewpoint -> R.drawable.puck_icon_viewpoint
            water -> R.drawable.puck_icon_water
            history -> R.drawable.puck_icon_history
            postOffice -> R.drawable.puck_icon_post_office
            other -> R.drawable.puck_icon_other
            information -> R.drawable.puck_icon_information
            restroom -> R.drawable.puck_icon_restroom
            parking -> R.drawable.puck_icon_parking
            playground -> R.drawable.puck_icon_playground
            picnic -> R.drawable.puck_icon_picnic
            coffee -> R.drawable.puck_icon_coffee
            warning -> R.drawable.puck_icon_warning
            junction -> R.drawable.puck_icon_junction
            gate -> R.drawable.puck_icon_gate
            swimming -> R.drawable.puck_icon_swimming
            storage -> R.drawable.puck_icon_storage
            wifi -> R.drawable.puck_icon_wifi
            cave -> R.drawable.puck_icon_cave
            evCharging -> R.drawable.puck_icon_ev_charging
            wildlife -> R.drawable.puck_icon_wildlife
            waterfall -> R.drawable.puck_icon_waterfall
            stages -> R.drawable.ic_icon_stage
        }
    }

    /** Whether the trail has places of this type, as the older MarkerType of the same name counts them. */
    fun hasLocationsForType(trail: GetTrailQuery.TrailByUrl): Boolean =
        com.pelvotor.hiiker.enums.MarkerType.valueOf(name).hasLocationsForType(trail)

    /**
     * Parses getColorHex into an ARGB int; a six-digit "#RRGGBB" gets full alpha, so "#E45D5D"
     * becomes 0xFFE45D5D. Color.parseColor throws IllegalArgumentException on text it cannot
     * parse, so any new value in getColorHex must keep this form.
     */
    fun getColor(): Int {
        return Color.parseColor(getColorHex())
    }

    /**
     * Colour for text drawn over the getColor background, parsed the same way from
     * getTextColorHex.
     */
    fun getTextColor(): Int {
        return Color.parseColor(getTextColorHex())
    }

    /**
     * Black text for the thirteen listed entries and white for the rest. The choice is made per
     * entry, not computed from the background: coffee and osmCampsite share campground's #70C381
     * but get white text.
     */
    private fun getTextColorHex(): String {
        return when (this) {
            campground, motel, fastfood, peaks, restaurant, shops,
            other, information, parking, junction, swimming, wifi,
            evCharging -> "#000000"
            else -> "#ffffff"
        }
    }

    /**
     * Background colour per entry, shared across unrelated types. For example busStops, pub,
     * transportStations and parking give #2B87CA, and waterfall gives the same value from its own
     * branch. Changing a shared value recolours every entry in that branch.
     */
    fun getColorHex(): String {
        return when (this) {
            hotel, healthcare, stages, restroom, warning, storage -> "#E45D5D"
            hostel, town, gate, cave -> "#A14DAF"
            playground -> "#A24DAF"
            bnb, history, picnic, postOffice, wildlife -> "#F57700"
            campground, osmCampsite, shops, coffee, wifi -> "#70C381"
            motel, peaks, pharmacy -> "#BAD033"
            busStops, pub, transportStations, parking -> "#2B87CA"
            fastfood, restaurant, shelter -> "#FFC107"
            viewpoint -> "#B48803"
            water, junction, swimming -> "#2CC2E3"
            other -> "#2C2C2C"
            information, evCharging -> "#FDDF00"
            waterfall -> "#2B87CA"
        }
    }
}
