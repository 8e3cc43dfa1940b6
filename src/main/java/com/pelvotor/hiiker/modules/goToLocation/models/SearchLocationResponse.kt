/*
 * Holds one place result from a location search, which Gson fills from the JSON keys given in each
 * SerializedName.
 */
package com.pelvotor.hiiker.modules.goToLocation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and starts as null, so a key missing from the JSON leaves that field
 * null.
 */
class SearchLocationResponse {
    @SerializedName("place_id")
    @Expose
    var placeId: String? = null
    @SerializedName("licence")
    @Expose
    var licence: String? = null
    @SerializedName("osm_type")
    @Expose
    var osmType: String? = null
    @SerializedName("osm_id")
    @Expose
    var osmId: String? = null
    /**
     * Kept as the raw list of strings; no parsing happens here.
     */
    @SerializedName("boundingbox")
    @Expose
    var boundingbox: List<String>? = null
    /**
     * Latitude and longitude arrive as strings and must be converted to numbers before they can
     * build a map point.
     */
    @SerializedName("lat")
    @Expose
    var lat: String? = null
    @SerializedName("lon")
    @Expose
    var lon: String? = null
    @SerializedName("display_name")
    @Expose
    var displayName: String? = null
    @SerializedName("display_place")
    @Expose
    var displayPlace: String? = null
    @SerializedName("display_address")
    @Expose
    var displayAddress: String? = null
    /**
     * Named class_ because class is a reserved word in Kotlin, while the JSON key stays class.
     */
    @SerializedName("class")
    @Expose
    var class_: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("address")
    @Expose
    var address: Address? = null

}
