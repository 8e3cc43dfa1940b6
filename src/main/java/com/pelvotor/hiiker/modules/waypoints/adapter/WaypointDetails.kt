package com.pelvotor.hiiker.modules.waypoints.adapter

/**
 * One labelled line of a waypoint's details, such as its coordinates or type.
 */
data class WaypointDetails(
    val name: String,
    val value: String
)
