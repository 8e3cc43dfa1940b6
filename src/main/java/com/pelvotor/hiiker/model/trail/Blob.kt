/*
 * Holds one JSON record for Jackson to read or write: only address is required, and every other
 * property is nullable with a null default. The JsonProperty names map snake_case keys onto
 * camelCase properties.
 */
package com.pelvotor.hiiker.model.trail

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both the field and the getter are annotated, so the JSON names apply to each access path Jackson
 * uses. Coordinates and bounding box values stay strings, so callers must parse any numbers
 * themselves.
 */
data class Blob(
    val lat:String?=null,
    val lon:String?=null,
    @field:JsonProperty(required = true)
    @get:JsonProperty(required = true)
    val address: PurpleAddress,
    val licence:String?=null,
    @field:JsonProperty("place_id")
    @get:JsonProperty("place_id")
    val placeID:String?=null,
    val importance:Double?=null,
    val boundingbox:List<String>?=null,
    @field:JsonProperty("display_name")
    @get:JsonProperty("display_name")
    val displayName:String?=null,
    @field:JsonProperty("osm_id")
    @get:JsonProperty("osm_id")
    val osmID:String?=null,
    @field:JsonProperty("osm_type")
    @get:JsonProperty("osm_type")
    val osmType: String?=null,
    val house:String?=null,
    val county:String?=null,
    val country:String?=null,
    @field:JsonProperty("country_code")
    @get:JsonProperty("country_code")
    val countryCode:String?=null,
    @field:JsonProperty("state_district")
    @get:JsonProperty("state_district")
    val stateDistrict:String?=null
)
