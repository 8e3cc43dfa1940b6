/*
 * Holds one address record read from JSON by Jackson and turns its optional place fields into
 * short display strings. The annotations map snake_case keys onto the properties and mark some
 * keys as required. toCityOrTown picks a place name by a fixed priority over the optional fields.
 * toCountry checks state, country and city against CountryCodes.countries.
 */
package com.pelvotor.hiiker.model.trail

import com.fasterxml.jackson.annotation.JsonProperty
import i.y.a.w0.CountryCodes

/**
 * Optional fields default to null, so a missing key becomes null; both postcode and post_code are
 * kept as separate properties.
 */
data class TrailAddressObject constructor(
    @JsonProperty(required = true) val id: Long,
    val address29: String? = null,
    val building: String? = null,
    val city: String? = null,
    @JsonProperty("city_district") val cityDistrict: String? = null,
    @JsonProperty(required = true) val country: String,
    @JsonProperty(required = true, value = "country_code") val countryCode: String,
    val county: String? = null,
    val house: String? = null,
    @JsonProperty("house_number") val houseNumber: String? = null,
    val information: String? = null,
    val locality: String? = null,
    val name: String? = null,
    val neighbourhood: String? = null,
    @JsonProperty("post_box") val postBox: String? = null,
    val postcode: String? = null,
    val region: String? = null,
    val road: String? = null,
    val state: String? = null,
    @JsonProperty("state_district") val stateDistrict: String? = null,
    val suburb: String? = null,
    val town: String? = null,
    val type: String? = null,
    val village: String? = null,
    @JsonProperty(required = true, value = "place_id") val placeID: String,
    @JsonProperty(required = true) val licence: String,
    @JsonProperty("osm_type") val osmType: String? = null,
    @JsonProperty("osm_id") val osmID: String? = null,
    @JsonProperty(required = true, value = "display_name") val displayName: String,
    @JsonProperty(required = true) val boundingbox: List<String>,
    @JsonProperty(required = true, value = "addressable_id") val addressableID: Long,
    @JsonProperty(required = true, value = "addressable_type") val addressableType: String,
    @JsonProperty(required = true, value = "trail_address_type") val trailAddressType: String,
    @JsonProperty(required = true) val blob: Blob,
    @JsonProperty(required = true, value = "created_at") val createdAt: String,
    @JsonProperty(required = true, value = "updated_at") val updatedAt: String,
    @JsonProperty(required = true) val lonlat: String,
    @JsonProperty("post_code") val postCode: String? = null
){
    // Returns the first non-null field in this order, so town outranks city. For example, with
    // suburb set and town null, suburb wins even if city is also set. Elvis skips only null, so a
    // blank string still wins. The result is never null and is "" when all fields are null.
    fun toCityOrTown(): String {
        return town
            ?: suburb
            ?: village
            ?: cityDistrict
            ?: neighbourhood
            ?: locality
            ?: city
            ?: stateDistrict
            ?: state
            ?: region
            ?: address29
            ?: ""
    }

    // First of state, country or city that is a known country, else empty.
    fun toCountry(): String {
        // The !! calls below throw NullPointerException if countries is null.
        val countries = CountryCodes.countries
        if (state != null) {
            if (countries!!.contains(state)) {
                return state
            }
        }
        // Country is not null-checked because it is non-nullable. Because state is tested first, a
        // listed state beats a listed country.
        return if (countries!!.contains(country)) {
            country
        }
        else {
            if (city != null && countries!!.contains(city)) {
                return city
            } else ""
        }
    }
}
