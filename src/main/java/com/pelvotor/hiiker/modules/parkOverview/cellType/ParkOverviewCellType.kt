/*
 * Maps each kind of park overview list cell to a stable integer code and a layout resource, and
 * maps a code back to its kind, so a cell type can round-trip through an int.
 */
package com.pelvotor.hiiker.modules.parkOverview.cellType

import com.pelvotor.hiiker.R

enum class ParkOverviewCellType {
    ImagesList,
    NameAddress,
    Buttons,
    Description,
    Tags,
    Parking;

    /**
     * Codes run 0 to 5 in declaration order, and fromInt depends on each being unique.
     */
    fun toInt(): Int {
        return when (this) {
            ImagesList -> {
                0
            }

            NameAddress -> {
                1
            }

            Buttons -> {
                2
            }

            Description -> {
                3
            }

            Tags -> {
                4
            }

            Parking -> {
                5
            }
        }
    }

    fun toLayout(): Int {
        return when (this) {
            // ImagesList reuses a trail overview layout rather than a park one.
            ImagesList -> R.layout.cell_trail_overview_images_list
            NameAddress -> R.layout.cell_park_overview_details
            Buttons -> R.layout.cell_park_overview_buttons
            Description -> R.layout.cell_park_overview_description
            Tags -> R.layout.cell_park_overview_tags
            Parking -> R.layout.cell_park_overview_parking
        }
    }

    companion object {
        fun fromInt(value: Int): ParkOverviewCellType {
            // This scans every entry; first throws NoSuchElementException for an unmatched value
            // such as 6 or -1.
            return ParkOverviewCellType.entries.first { it.toInt() == value }
        }
    }
}
