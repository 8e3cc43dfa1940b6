/*
 * Models a map point of interest read by Gson, with the hyphenated marker keys mapped through
 * SerializedName, and is Serializable so it can be passed between Android components. A display
 * name comes from name, then the historic tag for HISTORY places, then the type's localized label.
 * A history link prefers Wikipedia, then website, then Wikidata. The companion maps each
 * AmenityType to a marker drawable and builds user-added amenities from a MissingPlace.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.annotations.SerializedName
import com.pelvotor.hiiker.R
import okhttp3.internal.toHexString
import java.io.Serializable

/**
 * When built in code, every parameter after geometry has a default, so callers name only what they
 * know; nodes starts empty and amenityType falls back to BUS_STOPS.
 */
data class Amenity(
    val name: String?,
    val id: Int?,
    val lat: Double?,
    val lon: Double?,
    @SerializedName("marker-symbol") var markerSymbol: String?,
    @SerializedName("marker-color")
    val markerColor: String?,
    @SerializedName("marker-size")
    val markerSize: String?,
    val type: String?,
    val geometry: AmenityGeometry?,
    var nodes: ArrayList<Long> = ArrayList(),

    var amenity: String? = null,
    var email: String? = null,
    var website: String? = null,
    var phone: String? = null,
    var building: String? = null,
    var wikipedia: String? = null,
    var wikidata: String? = null,
    var shop: String? = null,
    var tourism: String? = null,
    var operator_: String? = null,
    var food: String? = null,
    var isIn: String? = null,
    var prominence: String? = null,
    var ele: Any? = null,
    var place: String? = null,
    var abandoned_station: Boolean? = null,
    var railway: String? = null,
    var waterway: String? = null,
    var historic: String? = null,
    var photos_urls: List<String>? = null,
    var ref_tp: String? = null,
    var natural: String? = null,
    var source: String? = null,
    var man_made: String? = null,

    val place_id: String? = null,
    var description: String? = null,
    var amenityType: AmenityType = AmenityType.BUS_STOPS,
    var addedByUser: String? = null
) : Serializable {

    /**
     * A HISTORY amenity with no name and historic "war_memorial" returns "War memorial", because
     * capitalize only uppercases the first character.
     */
    fun getAmenityName(context: Context): String {
        if (name != null) return name

        if (amenityType == AmenityType.HISTORY && historic != null)
            // The !! is needed because historic is a var, so Kotlin cannot smart-cast it after the
            // null check.
            return historic!!.replace("_", " ").capitalize()

        return amenityType.toPrettyString(context)
    }

    /**
     * The branch order sets priority; with wikipedia "Stonehenge" and a website both set, the
     * result is the Wikipedia URL.
     */
    fun toHistoryWebsite(): String? = when {
        wikipedia != null -> "https://en.wikipedia.org/wiki/$wikipedia"
        website != null -> website
        wikidata != null -> "https://www.wikidata.org/wiki/$wikidata"
        else -> null
    }

    companion object {
        /**
         * This when has no else branch, so adding an AmenityType value stops compilation until a
         * branch is added here; FASTFOOD and RESTAURANT share the food marker.
         */
        fun getResourceBasedOnAmenityType(amenityType: AmenityType) =
            when (amenityType) {
                AmenityType.BUS_STOPS -> R.drawable.bus_stop_marker
                AmenityType.OSM_CAMPSITE -> R.drawable.campground_marker
                AmenityType.PEAKS -> R.drawable.peaks_marker
                AmenityType.TOWN -> R.drawable.town_marker
                AmenityType.VIEWPOINT -> R.drawable.viewpoint_marker
                AmenityType.TRANSPORT_STATIONS -> R.drawable.transport_stations_marker
                AmenityType.WATER -> R.drawable.water_marker
                AmenityType.SHOPS -> R.drawable.shop_marker
                AmenityType.FASTFOOD -> R.drawable.food_marker
                AmenityType.SHELTER -> R.drawable.shelter_marker
                AmenityType.PHARMACY -> R.drawable.pharmacy_marker
                AmenityType.HEALTHCARE -> R.drawable.hospital_marker
                AmenityType.PUB -> R.drawable.pub_marker
                AmenityType.HISTORY -> R.drawable.history_marker
                AmenityType.POST_OFFICE -> R.drawable.post_marker
                AmenityType.RESTAURANT -> R.drawable.food_marker
            }

        fun from(missingPlace: MissingPlace, place_id: String, photos_urls: List<String>?, application: Application): Amenity {
            // This throws NullPointerException if the MissingPlace has no type; a null latLng only
            // leaves lat and lon null.
            val type: AmenityType = missingPlace.amenityType!!
            // The colour int becomes lowercase hex with no leading '#', so 0xFF00FF00 becomes
            // "ff00ff00".
            val color: String = type.toColor(application).toHexString()

            // This is null when nobody is signed in, which leaves addedByUser null.
            val loggedInUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser

            return Amenity(
                    name = missingPlace.name,
                    id = null, type = "node", geometry = null, abandoned_station = null,
                    lat = missingPlace.latLng?.latitude,
                    lon = missingPlace.latLng?.longitude,
                    markerSymbol = type.toMarkerSymbol(),
                    markerColor = color,
                    markerSize = "medium",
                    email = missingPlace.email,
                    website = missingPlace.website,
                    phone = missingPlace.tel,
                    photos_urls = photos_urls,
                    place_id = place_id,
                    description = missingPlace.description,
                    amenityType = type,
                    addedByUser = loggedInUser?.uid
            )
        }

    }

}

const val MAP_ID_EXTEN = "-hiiker-map-id"
