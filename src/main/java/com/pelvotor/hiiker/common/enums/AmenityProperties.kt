/*
 * Holds one amenity's properties as read from JSON by Gson. Each SerializedName annotation maps a
 * snake_case or hyphenated key, such as place_id or marker-size, to a camelCase property. Keys
 * without an annotation must match the property name exactly.
 */
package com.pelvotor.hiiker.common.enums

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only description, id, place_id, photos_urls and formatted_address are declared non-null. Every
 * other value is optional. Serializable lets whole instances pass through Java serialization.
 */
data class AmenityProperties(
    @SerializedName("description") val propertiesDescription: String,
    val id: Int,
    @SerializedName("place_id") val placeID: String,
    val name: String?,
    val type: String?,
    val amenity: String?,
    val website: String?,
    val vicinity: String?,
    @SerializedName("plus_code") val plusCode: String?,
    val phone: String?,
    val email: String?,
    val building: String?,
    val wikipedia: String?,
    val wikidata: String?,
    val shop: String?,
    val tourism: String?,
    @SerializedName("operator") val propertiesOperator: String?,
    val food: String?,
    val prominence: String?,
    val ele: String?,
    val place: String?,
    val railway: String?,
    val waterway: String?,
    @SerializedName("abandonded_station") val abandondedStation: Boolean?,
    @SerializedName("photos_urls") val photosUrls: List<String>,
    @SerializedName("marker-size") val markerSize: String?,
    @SerializedName("marker-color") val markerColor: String?,
    @SerializedName("marker-symbol") val markerSymbol: String?,
    @SerializedName("formatted_address") val formattedAddress: String,
    @SerializedName("utc_offset") val utcOffset: String?,
    @SerializedName("opening_hours") val openingHours: String?,
    @SerializedName("international_phone_number") val internationalPhoneNumber: String?
) : Serializable
