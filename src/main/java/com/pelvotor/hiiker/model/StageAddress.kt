/*
 * Holds one address lookup result, with coordinates and bounding box kept as strings.
 */
package com.pelvotor.hiiker.model

data class StageAddress(
    val place_id: String,
    val osm_id: String,
    val licence: String,
    val osm_type: String,
    val lat: String,
    val lon: String,
    val display_name: String,
    val address: StageAddressObject,
    val boundingbox: ArrayList<String>
)
