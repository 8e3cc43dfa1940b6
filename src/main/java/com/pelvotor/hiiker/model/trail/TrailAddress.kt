/*
 * Holds a place record for a trail: ids, coordinates kept as strings, a bounding box, an optional
 * importance and a nested address object.
 */
package com.pelvotor.hiiker.model.trail

import app.shared.util.address.AddressFormatter

data class TrailAddress(
    val place_id: String,
    val osm_type: String,
    val osmID: String,
    val licence: String,
    val lat: String,
    val lon: String,
    val display_name: String? = null,
    val boundingbox: List<String>,
    val importance: Double?,
    val address: TrailAddressObject
) {

    /**
     * Hands this whole record to AddressFormatter with a null second argument and returns its
     * string.
     */
    fun toTownCountry(): String = AddressFormatter.format(this, null)
}
