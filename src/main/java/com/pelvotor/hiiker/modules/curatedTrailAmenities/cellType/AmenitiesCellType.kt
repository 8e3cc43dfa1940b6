package com.pelvotor.hiiker.modules.curatedTrailAmenities.cellType

import com.pelvotor.hiiker.R

/**
 * The rows of a trail's amenities tab: the popular amenities first, then one row per category.
 */
enum class AmenitiesCellType {
    PopularAmenities,
    Amenities;

    /**
     * These values act as view types, so they must stay unique and match fromInt.
     */
    fun toInt(): Int {
        return when (this) {
            // The when has no else, so a new type must get a number here and a layout below before
            // it compiles.
            PopularAmenities -> 0
            Amenities -> 1
        }
    }

    fun toLayout(): Int {
        return when (this) {
            PopularAmenities -> R.layout.cell_trail_amenties_popular
            Amenities -> R.layout.cell_trail_amenities
        }
    }

    companion object {
        /**
         * Throws NoSuchElementException for a value other than 0 or 1.
         */
        fun fromInt(value: Int) = entries.first { it.toInt() == value }
    }
}
