/*
 * Maps the two kinds of row in the nearby list, trails and parks, to view-type ints and layouts.
 * fromInt maps an int back to its kind.
 */
package com.pelvotor.hiiker.modules.home.cellType

import com.pelvotor.hiiker.R

enum class NearbyTrailsParksCellType {
    Trails,
    Parks;

    fun toInt(): Int = when (this) {
        Trails -> 0
        Parks -> 1
    }

    fun toLayout(): Int = when (this) {
        Trails -> R.layout.item_trails_post
        Parks -> R.layout.item_parks
    }

    companion object {
        /**
         * Throws NoSuchElementException for a value other than 0 or 1.
         */
        fun fromInt(value: Int) = NearbyTrailsParksCellType.values().first { it.toInt() == value }
    }
}
