/*
 * Defines the catalogue of point-of-interest kinds shown along a trail and maps each kind to its
 * data file, its count on a fetched trail, its drawables, its colours and its grouping. Trail data
 * is read by get, which waits for the trail's zip download to finish and then reads one extracted
 * file chosen by getFile. hasLocationsForType and countForType use only the count fields of a
 * GetTrailQuery.TrailByUrl result and do no file access. The companion object turns loose strings
 * into constants and gives fixed lists for grouping; no state is shared between calls.
 */
package com.pelvotor.hiiker.enums

import android.content.Context
import android.graphics.Color
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.helpers.TrailZipFileDownloader
import com.pelvotor.hiiker.modules.mainActivity.hApplication
import java.io.File
import java.io.FileNotFoundException

/**
 * Declaration order matters: toList and the fallback search in fromString both walk entries in
 * this order, so reordering constants changes list order and which constant wins a lookup.
 */
enum class MarkerType {
    hotel, hostel, bnb, campground, motel,
    busStops, fastfood, healthcare, osmCampsite, peaks, pharmacy, pub, restaurant, shelter, shops, town, transportStations, viewpoint, water,
    history, postOffice,
    stages, other,
    information, restroom,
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
    cave, evCharging, wildlife, waterfall;

    /**
     * Only stages gets a readable label; every other constant returns its own constant name, such
     * as "busStops", which fromString then matches after lowercasing.
     */
    fun getDescription(): String {
        return if (this == stages) "Trail Stages" else this.toString()
    }

    /**
     * Only the first 23 constants have a data file; the later kinds from information to waterfall
     * fall to null.
     */
    fun getFile(): String? = when (this) {
        busStops -> "Bus Stops.json"
        fastfood -> "Fastfood.json"
        healthcare -> "Healthcare.json"
        osmCampsite -> "OSMCampsite.json"
        peaks -> "Peaks.json"
        pharmacy -> "Pharmacy.json"
        pub -> "Pub.json"
        restaurant -> "Restaurant.json"
        shelter -> "Shelter.json"
        shops -> "Shops.json"
        town -> "Town.json"
        transportStations -> "Transport Stations.json"
        viewpoint -> "Viewpoint.json"
        water -> "Water.json"
        history -> "History.json"
        postOffice -> "Post Office.json"
        hotel -> "Hotel.json"
        hostel -> "Hostel.json"
        bnb -> "B&B.json"
        campground -> "Campground.json"
        motel -> "Motel.json"
        stages -> "Stages.geojson"
        other -> "Other.json"
        else -> null
    }

    /**
     * Suspends until the trail's zip has been downloaded, then reads the whole file as text; a
     * missing file is caught, printed and turned into null, while other read errors still
     * propagate to the caller.
     */
    suspend fun get(trailId: String, trailName: String): String? {
        val context: Context = hApplication
        // The application context is taken from hApplication, so this works without a
        // caller-supplied Context.
        val fileLocation = TrailZipFileDownloader.download(context, trailId)
        try {
            // The file name is the trail name, a space and getFile(), e.g. trail "West Way" with
            // busStops reads "West Way Bus Stops.json" inside the downloaded folder.
            return File(fileLocation?.path, "$trailName ${this.getFile()}")?.readText()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Stages need at least two entries before they count as present, other kinds need one; e.g.
     * stagesCount 1 gives false, while waterCount 1 gives true.
     */
    fun hasLocationsForType(trail: GetTrailQuery.TrailByUrl): Boolean {
        return if (this == MarkerType.stages) {
            this.countForType(trail) > 1
        } else {
            this.countForType(trail) > 0
        }
    }

    /**
     * Every count field that is null on the query result is read as 0, so callers always get a
     * non-negative Int to compare against; other has no count field and is always 0.
     */
    fun countForType(trail: GetTrailQuery.TrailByUrl) = when(this) {
        busStops -> trail.busStopCount ?: 0
        fastfood -> trail.fastfoodCount ?: 0
        healthcare -> trail.healthcareCount ?: 0
        osmCampsite -> trail.osmcampsiteCount ?: 0
        peaks -> trail.peakCount ?: 0
        pharmacy -> trail.pharmacyCount ?: 0
        pub -> trail.pubCount ?: 0
        restaurant -> trail.restaurantCount ?: 0
        shelter -> trail.shelterCount ?: 0
        shops -> trail.shopCount ?: 0
        town -> trail.townCount ?: 0
        transportStations -> trail.transportStationCount ?: 0
        viewpoint -> trail.viewpointCount ?: 0
        water -> trail.waterCount ?: 0
        history -> trail.historyCount ?: 0
        postOffice -> trail.postOfficeCount ?: 0
        hotel -> trail.hotelCount ?: 0
        hostel -> trail.hostelCount ?: 0
        bnb -> trail.bnbCount ?: 0
        campground -> trail.campgroundCount ?: 0
        motel -> trail.motelCount ?: 0
        stages -> trail.stagesCount ?: 0
        information -> trail.informationCount ?: 0
        restroom -> trail.restroomCount ?: 0
        playground -> trail.playgroundCount ?: 0
        gate -> trail.gateCount ?: 0
        parking -> trail.parkingCount ?: 0
        junction -> trail.junctionCount ?: 0
        picnic -> trail.picnicCount ?: 0
        coffee -> trail.coffeeCount ?: 0
        warning -> trail.warningCount ?: 0
        swimming -> trail.swimmingCount ?: 0
        storage -> trail.storageCount ?: 0
        wifi -> trail.wifiCount ?: 0
        cave -> trail.caveCount ?: 0
        evCharging -> trail.evChargingCount ?: 0
        wildlife -> trail.wildlifeCount ?: 0
        waterfall -> trail.waterfallCount ?: 0
        other -> 0
    }

    /**
     * This when has no else, so adding a constant fails to compile until a list icon is chosen
     * here; some kinds share a drawable, e.g. fastfood and restaurant.
     */
    fun getIconImage(): Int = when (this) {
        busStops -> R.drawable.ic_busstops
        fastfood -> R.drawable.ic_restaurant
        healthcare -> R.drawable.ic_healthcare
        osmCampsite -> R.drawable.ic_campground
        peaks -> R.drawable.ic_peaks
        pharmacy -> R.drawable.ic_pharmacy
        pub -> R.drawable.ic_pub
        restaurant -> R.drawable.ic_restaurant
        shelter -> R.drawable.ic_shelter
        shops -> R.drawable.ic_shop
        town -> R.drawable.ic_town
        transportStations -> R.drawable.ic_transport_station
        viewpoint -> R.drawable.ic_viewpoint
        water -> R.drawable.ic_water
        history -> R.drawable.ic_history
        postOffice -> R.drawable.ic_postoffice
        hotel -> R.drawable.ic_hotel
        hostel -> R.drawable.ic_hostel
        bnb -> R.drawable.ic_bnb
        campground -> R.drawable.ic_campground
        motel -> R.drawable.ic_motel
        stages -> R.drawable.ic_stage
        other -> R.drawable.ic_waypoint_custom
        information -> R.drawable.ic_information
        restroom -> R.drawable.ic_restroom
        parking -> R.drawable.ic_parking_blue
        playground -> R.drawable.ic_playground
        picnic -> R.drawable.ic_picnic
        coffee -> R.drawable.ic_coffee
        warning -> R.drawable.ic_warning
        junction -> R.drawable.ic_junction
        gate -> R.drawable.ic_gate
        swimming -> R.drawable.ic_swimming
        storage -> R.drawable.ic_storage
        wifi -> R.drawable.ic_wifi
        cave -> R.drawable.ic_cave
        evCharging -> R.drawable.ic_evcharging
        wildlife -> R.drawable.ic_wildlife
        waterfall -> R.drawable.ic_waterfall
    }

    /**
     * Pin icon drawn on the map; like getIconImage it must cover every constant, and busStops and
     * transportStations share one marker, as do osmCampsite and campground.
     */
    fun getMarkerIcon(): Int = when (this) {
        busStops -> R.drawable.ic_transport_marker
        fastfood -> R.drawable.ic_restaurant_marker
        healthcare -> R.drawable.ic_medical_marker
        osmCampsite -> R.drawable.ic_camping
        peaks -> R.drawable.ic_icon_peak
        pharmacy -> R.drawable.ic_pharmacy_marker
        pub -> R.drawable.ic_pub_marker
        restaurant -> R.drawable.ic_restaurant_marker
        shelter -> R.drawable.ic_icon_shelter
        shops -> R.drawable.ic_shop_marker
        town -> R.drawable.ic_town_marker
        transportStations -> R.drawable.ic_transport_marker
        viewpoint -> R.drawable.ic_viewpoint_marker
        water -> R.drawable.ic_icon_water
        history -> R.drawable.ic_historical_sites_marker
        postOffice -> R.drawable.ic_icon_postoffice
        hotel -> R.drawable.ic_hotel_marker
        hostel -> R.drawable.ic_hostel_marker
        bnb -> R.drawable.ic_bnb_marker
        campground -> R.drawable.ic_camping
        motel -> R.drawable.ic_icon_motel
        stages -> R.drawable.ic_icon_stage
        other -> R.drawable.ic_waypoint_custom
        information -> R.drawable.ic_information_marker
        restroom -> R.drawable.ic_restroom_marker
        parking -> R.drawable.ic_parking_marker
        playground -> R.drawable.ic_playground_marker
        picnic -> R.drawable.ic_picnic_marker
        coffee -> R.drawable.ic_coffee_marker
        warning -> R.drawable.ic_warning_marker
        junction -> R.drawable.ic_junction_marker
        gate -> R.drawable.ic_gate_marker
        swimming -> R.drawable.ic_swimming_marker
        storage -> R.drawable.ic_storage_marker
        wifi -> R.drawable.ic_wifi_marker
        cave -> R.drawable.ic_cave_marker
        evCharging -> R.drawable.ic_evcharging_marker
        wildlife -> R.drawable.ic_wildlife_marker
        waterfall -> R.drawable.ic_waterfall_marker
    }

    /**
     * Waypoint drawable for each kind; restaurant reuses the fastfood waypoint and
     * transportStations reuses the bus one.
     */
    fun getWaypointIcon(): Int = when (this) {
        busStops -> R.drawable.ic_waypoint_bus
        fastfood -> R.drawable.ic_waypoint_fastfood
        healthcare -> R.drawable.ic_waypoint_medical
        osmCampsite -> R.drawable.ic_waypoint_campground
        peaks -> R.drawable.ic_waypoint_peak
        pharmacy -> R.drawable.ic_waypoint_pharmacy
        pub -> R.drawable.ic_waypoint_pub
        restaurant -> R.drawable.ic_waypoint_fastfood
        shelter -> R.drawable.ic_waypoint_shelter
        shops -> R.drawable.ic_waypoint_shop
        town -> R.drawable.ic_waypoint_town
        transportStations -> R.drawable.ic_waypoint_bus
        viewpoint -> R.drawable.ic_waypoint_viewpoint
        water -> R.drawable.ic_waypoint_water
        history -> R.drawable.ic_waypoint_history
        postOffice -> R.drawable.ic_waypoint_post_office
        hotel -> R.drawable.ic_waypoint_hotel
        hostel -> R.drawable.ic_waypoint_hostel
        bnb -> R.drawable.ic_waypoint_bnb
        campground -> R.drawable.ic_waypoint_campground
        motel -> R.drawable.ic_waypoint_motel
        stages -> R.drawable.ic_waypoint_stage
        other -> R.drawable.ic_waypoint_custom
        information -> R.drawable.ic_waypoint_information
        restroom -> R.drawable.ic_waypoint_restroom
        parking -> R.drawable.ic_waypoint_parking
        playground -> R.drawable.ic_waypoint_playground
        picnic -> R.drawable.ic_waypoint_picnic
        coffee -> R.drawable.ic_waypoint_coffee
        warning -> R.drawable.ic_waypoint_warning
        junction -> R.drawable.ic_waypoint_junction
        gate -> R.drawable.ic_waypoint_gate
        swimming -> R.drawable.ic_waypoint_swimming
        storage -> R.drawable.ic_waypoint_storage
        wifi -> R.drawable.ic_waypoint_wifi
        cave -> R.drawable.ic_waypoint_cave
        evCharging -> R.drawable.ic_waypoint_evcharging
        wildlife -> R.drawable.ic_waypoint_wildlife
        waterfall -> R.drawable.ic_waypoint_waterfall
    }

    /**
     * Color.parseColor turns the "#RRGGBB" string from getColorHex into an opaque ARGB Int.
     */
    fun getColor(): Int {
        return Color.parseColor(getColorHex())
    }

    fun getTextColor(): Int {
        return Color.parseColor(getTextColorHex())
    }

    /**
     * Only the second branch changes the result: every constant not listed there, whether named in
     * the first branch or not, ends up with white text.
     */
    private fun getTextColorHex(): String {
        return when (this) {
            hotel, hostel, bnb, osmCampsite, pub, healthcare, pharmacy, shelter, transportStations, busStops -> "#ffffff"
            fastfood, restaurant, shops, peaks, campground, motel, other, information, parking, junction, swimming, wifi, evCharging -> "#000000"
            else -> "#ffffff"
        }
    }

    /**
     * Exhaustive with no else, so each new constant needs a colour here; several kinds share one
     * colour, e.g. hotel and stages both map to "#E45D5D".
     */
    fun getColorHex(): String {
        return when (this) {
            hotel, healthcare, stages, restroom, warning, storage -> "#E45D5D"
            hostel, town, gate, cave -> "#A14DAF"
            playground -> "#A24DAF"
            bnb, history, postOffice, picnic, wildlife -> "#F57700"
            osmCampsite, viewpoint, water, junction, swimming -> "#2CC2E3"
            busStops, pub, transportStations, parking, waterfall -> "#2B87CA"
            fastfood, shelter, restaurant -> "#FFC107"
            shops, campground, coffee, wifi -> "#70C381"
            pharmacy, motel, peaks -> "#BAD033"
            other -> "#2C2C2C"
            information, evCharging -> "#FDDF00"
        }
    }

    companion object {
        /**
         * Returns null when neither the alias table nor a description match is found.
         */
        fun fromString(string: String): MarkerType? {
            // Singular and alternative spellings of some types
            when (string.lowercase().replace("_", "")) {
                "transportstation" -> return transportStations
                "busstop" -> return busStops
                "bus_stop" -> return busStops
                "peak" -> return peaks
                "shop" -> return shops
                "ev_charging" -> return evCharging
            }

            // Input is lowercased and its underscores are removed, then compared to each
            // lowercased description, e.g. "Bus_Stops" becomes "busstops" and matches busStops;
            // stages only matches text equal to "trail stages" in any case, since its description
            // is "Trail Stages".
            return entries.firstOrNull { it.getDescription().lowercase() == string.lowercase().replace("_", "") }
        }

        /**
         * Gives a fresh List of all 39 constants in declaration order.
         */
        fun toList(): List<MarkerType> {
            return entries.toList()
        }

        /**
         * The same five kinds that categorizeMarkerType labels "Accommodation".
         */
        fun toAccommodationList(): List<MarkerType> {
            return listOf(hotel, hostel, bnb, campground, motel)
        }

        /**
         * Holds 33 kinds: all constants except the five accommodation kinds and stages, with other
         * placed last.
         */
        fun toAmenitiesList(): List<MarkerType> {
            return listOf(busStops, fastfood, healthcare, peaks, osmCampsite, pharmacy, pub, restaurant, shelter, shops, town, transportStations, viewpoint, water, history, postOffice, information, restroom, parking, playground, picnic, coffee, warning, junction, gate, swimming, storage, wifi, cave, evCharging, wildlife, waterfall, other)
        }

        /**
         * Any type outside the five accommodation kinds gets "Amenity" through one of the last two
         * branches, including stages and the newer kinds missing from amenityTypes.
         */
        fun categorizeMarkerType(type: MarkerType): String {
            val accommodationTypes = listOf(hotel, hostel, bnb, campground, motel)
            val amenityTypes = listOf(busStops, fastfood, healthcare, peaks, osmCampsite, pharmacy, pub, restaurant, shelter, shops, town, transportStations, viewpoint, water, history, postOffice, other)

            return when {
                accommodationTypes.contains(type) -> "Accommodation"
                amenityTypes.contains(type) -> "Amenity"
                else -> "Amenity"
            }
        }
    }

    /**
     * A coarser five-way grouping with display labels; the shown code does not link it to
     * MarkerType constants.
     */
    enum class MarkerTypeCategory {
        ACCOMMODATION,
        FOOD_AND_SUPPLIES,
        HEALTHCARE,
        PLACES_OF_INTEREST,
        TRAVEL;

        /**
         * Exhaustive when, so adding a category needs a label here; FOOD_AND_SUPPLIES is shown
         * with an ampersand.
         */
        fun toPrettyString(): String =
            when (this) {
                ACCOMMODATION -> "Accommodation"
                FOOD_AND_SUPPLIES -> "Food & Supplies"
                HEALTHCARE -> "Healthcare"
                PLACES_OF_INTEREST -> "Places of Interest"
                TRAVEL -> "Travel"
            }
    }
}
