/*
 * Pairs a display name with the marker types grouped under it.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import com.pelvotor.hiiker.common.enums.MarkerType

data class WaypointsTypeList(
    val name: String,
    val waypointTypeList: List<MarkerType>
)
