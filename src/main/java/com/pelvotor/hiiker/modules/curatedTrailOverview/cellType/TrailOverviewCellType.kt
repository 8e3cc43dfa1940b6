/*
 * Describes each kind of cell in the trail overview list, giving it a fixed integer code and the
 * layout resource it inflates; fromInt maps a code back to its kind.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.cellType

import com.pelvotor.hiiker.R

enum class TrailOverviewCellType {
    ImagesList,
    DifficultyNameRating,
    ProUpsell,
    Buttons,
    Stats,
    Description,
    AI;

    /**
     * Codes are spelled out, so reordering the entries leaves them unchanged.
     */
    fun toInt(): Int {
        return when (this) {
            ImagesList -> 0
            DifficultyNameRating -> 1
            ProUpsell -> 2
            Buttons -> 3
            Stats -> 4
            Description -> 5
            AI -> 6
        }
    }

    fun toLayout(): Int {
        return when (this) {
            ImagesList -> R.layout.cell_trail_overview_images_list
            DifficultyNameRating -> R.layout.cell_trail_overview_difficulty_name_rating
            ProUpsell -> R.layout.layout_pro_plus_upsell_card
            Buttons -> R.layout.cell_trail_overview_buttons
            Stats -> R.layout.cell_trail_overview_stats
            Description -> R.layout.cell_trail_overview_description
            AI -> R.layout.cell_trail_overview_ai
        }
    }

    companion object {
        /**
         * Scans entries for the matching code; a value outside 0 to 6 finds none, and first throws
         * NoSuchElementException.
         */
        fun fromInt(value: Int) = entries.first { it.toInt() == value }
    }
}
