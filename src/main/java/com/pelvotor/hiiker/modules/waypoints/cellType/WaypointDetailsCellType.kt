/*
 * Maps each waypoint-details cell kind to an integer view-type code and a layout resource, and
 * fromInt turns a code back into its kind.
 */
package com.pelvotor.hiiker.modules.waypoints.cellType

import com.pelvotor.hiiker.R

enum class WaypointDetailsCellType {
    Images, Buttons, Title, Description, Details;

    fun toInt(): Int {
        return when(this) {
            Images -> 0
            Buttons -> 1
            Title -> 2
            // These codes follow this when, not the declaration order, so Details is 3 and
            // Description is 4.
            Details -> 3
            Description -> 4
        }
    }

    fun toLayout(): Int {
        return when(this) {
            Images -> R.layout.cell_waypoints_detail_images
            Buttons -> R.layout.cell_waypoints_detail_buttons
            Title -> R.layout.cell_waypoints_title
            Details -> R.layout.cell_waypoints_detail
            Description -> R.layout.cell_waypoint_detail_description
        }
    }

    companion object {
        /**
         * Any code with no match, such as 5, throws NoSuchElementException.
         */
        fun fromInt(value: Int): WaypointDetailsCellType = WaypointDetailsCellType.values().first { it.toInt() == value }
    }
}
