/*
 * Maps each waypoints-screen cell kind to an integer view-type code and a layout resource, and
 * fromInt reverses the code.
 */
package com.pelvotor.hiiker.modules.waypoints.cellType

import com.pelvotor.hiiker.R

enum class WaypointsCellType {
    SearchBar, Title, WaypointsType, Waypoints;

    fun toInt(): Int {
        return when(this) {
            SearchBar -> 0
            Title -> 1
            WaypointsType -> 2
            Waypoints -> 3
        }
    }

    fun toLayout(): Int {
        return when(this) {
            SearchBar -> R.layout.cell_waypoints_search
            Title -> R.layout.item_waypoints_title_menu
            WaypointsType -> R.layout.cell_waypoint_types
            Waypoints -> R.layout.item_my_waypoints
        }
    }

    companion object {
        /**
         * Searches the four values in turn, and a code with no match, such as 4, throws
         * NoSuchElementException.
         */
        fun fromInt(value: Int): WaypointsCellType = WaypointsCellType.values().first { it.toInt() == value }
    }
}
