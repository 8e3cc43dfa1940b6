/*
 * Gives each row kind a fixed view-type number and a layout. fromInt reverses toInt so that
 * adapter view types round-trip.
 */
package com.pelvotor.hiiker.modules.plans.cellType

import com.pelvotor.hiiker.R

enum class RecordedPlannedTrailCellType {
    SearchEditText,
    RecordedPlannedTrail;

    fun toInt(): Int {
        return when(this) {
            SearchEditText -> 0
            RecordedPlannedTrail -> 1
        }
    }

    fun toLayout(): Int {
        return when(this) {
            SearchEditText -> R.layout.item_search_trails_edit_text
            RecordedPlannedTrail -> R.layout.item_planned_hikes
        }
    }

    companion object {
        /**
         * Throws NoSuchElementException for a number that no entry maps to, such as 2.
         */
        fun fromInt(value: Int) = RecordedPlannedTrailCellType.entries.first { it.toInt() == value }
    }
}
