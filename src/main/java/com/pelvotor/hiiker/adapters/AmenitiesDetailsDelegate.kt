/*
 * Receives the title and value of a tapped amenities value.
 */
package com.pelvotor.hiiker.adapters

import kotlin.Pair

interface AmenitiesDetailsDelegate {
    fun amenitiesDetailsInfoCellTapped(pair: Pair<String, String>)
}
