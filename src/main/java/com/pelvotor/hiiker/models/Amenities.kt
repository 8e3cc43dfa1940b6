/*
 * Holds a named group of AmenitiesSubList entries in a mutable list.
 */
package com.pelvotor.hiiker.models

data class Amenities(
    var name: String,
    var subList: ArrayList<AmenitiesSubList>
)
