/*
 * Receives the key/value pair of the amenity detail row that was tapped.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.adapter

interface AmenitiesDetailsDelegate {
    fun amenitiesDetailsInfoCellTapped(pair: Pair<String, String>)
}
