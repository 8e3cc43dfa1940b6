package com.pelvotor.hiiker.model.trail

import com.json.mapping.annotation.JsonFieldMapping

/**
 * Only address is marked required, so the rest of the payload may be absent. Coordinates, place
 * and map ids stay as strings and boundingbox as a list of strings, so callers must parse them.
 * Snake-case keys map through the annotation on both field and getter.
 */
data class Blob(
    val lat:String?=null,
    val lon:String?=null,
    @field:JsonFieldMapping(required = true)
    @get:JsonFieldMapping(required = true)
    val address: PurpleAddress,
    val licence:String?=null,
    @field:JsonFieldMapping("place_id")
    @get:JsonFieldMapping("place_id")
    val placeID:String?=null,
    val importance:Double?=null,
    val boundingbox:List<String>?=null,
    @field:JsonFieldMapping("display_name")
    @get:JsonFieldMapping("display_name")
    val displayName:String?=null,
    @field:JsonFieldMapping("osm_id")
    @get:JsonFieldMapping("osm_id")
    val osmID:String?=null,
    @field:JsonFieldMapping("osm_type")
    @get:JsonFieldMapping("osm_type")
    val osmType: String?=null,
    val house:String?=null,
    val county:String?=null,
    val country:String?=null,
    @field:JsonFieldMapping("country_code")
    @get:JsonFieldMapping("country_code")
    val countryCode:String?=null,
    @field:JsonFieldMapping("state_district")
    @get:JsonFieldMapping("state_district")
    val stateDistrict:String?=null
)
