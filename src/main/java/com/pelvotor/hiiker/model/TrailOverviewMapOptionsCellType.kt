/*
 * Lists the four row kinds of the map options list and maps each one to a fixed integer code and a
 * layout resource. fromInt turns a code back into its value.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class TrailOverviewMapOptionsCellType {
    Search,
    Button,
    Options,
    AccomAndAmenityOptionsTitle;

    companion object {
        /**
         * For example, fromInt(2) returns Options. Any int outside 0 to 3 throws
         * IllegalStateException.
         */
        fun fromInt(int: Int): TrailOverviewMapOptionsCellType {
            return when (int) {
                Search.toInt() -> Search
                Button.toInt() -> Button
                Options.toInt() -> Options
                AccomAndAmenityOptionsTitle.toInt() -> AccomAndAmenityOptionsTitle
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * The codes are written out explicitly rather than taken from the ordinal, so fromInt has to
     * be kept in step with them.
     */
    fun toInt(): Int {
        return when (this) {
            Search -> 0
            Button -> 1
            Options -> 2
            AccomAndAmenityOptionsTitle -> 3
        }
    }

    fun toLayout(): Int {
        return when (this) {
            Search -> R.layout.trail_overview_map_options_search
            Button -> R.layout.trail_overview_map_options_button_cell
            Options -> R.layout.trail_overview_map_options_options_cell
            AccomAndAmenityOptionsTitle -> R.layout.trail_overview_map_options_accom_amenity_title_cell
        }
    }
}
