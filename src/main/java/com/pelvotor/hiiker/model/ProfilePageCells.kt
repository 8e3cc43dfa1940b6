/*
 * Lists the cell kinds of the profile page, converts them to and from integer codes, picks the
 * layout for each, and offers fixed cell orders for the page variants.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class ProfilePageCells {
    CoverCell,
    EditCell,
    AboutMeCell,
    LinkCell,
    FavTrails,
    CompletedTrails,
    HallOfFame;

    fun toInt(): Int {
        return when (this) {
            CoverCell -> 0
            EditCell -> 1
            AboutMeCell -> 2
            LinkCell -> 3
            FavTrails -> 4
            CompletedTrails -> 5
            HallOfFame -> 6
        }
    }

    companion object {
        /**
         * Inverse of toInt; any code outside 0 to 6, such as 7, throws IllegalStateException.
         */
        fun fromInt(int: Int) = when (int) {
            0 -> CoverCell
            1 -> EditCell
            2 -> AboutMeCell
            3 -> LinkCell
            4 -> FavTrails
            5 -> CompletedTrails
            6 -> HallOfFame
            else -> throw IllegalStateException("Error getting profile cell")
        }

        /**
         * Each preset puts the cover, edit, about and link cells first and HallOfFame last, and
         * differs only in the trail cells between them.
         */
        fun toProfileOnly() =
            listOf(CoverCell, EditCell, AboutMeCell, LinkCell, HallOfFame)
        fun toProfileWithCompletedTrails() =
            listOf(CoverCell, EditCell, AboutMeCell, LinkCell, CompletedTrails, HallOfFame)
        fun toProfileWithFavTrails() =
            listOf(CoverCell, EditCell, AboutMeCell, LinkCell, FavTrails, HallOfFame)
        fun toAllCels() =
            listOf(CoverCell, EditCell, AboutMeCell, LinkCell, FavTrails, CompletedTrails, HallOfFame)
    }

    fun toLayout(): Int {
        return when (this) {
            CoverCell -> R.layout.profile_cover_cell
            EditCell -> R.layout.profile_edit_cell
            AboutMeCell -> R.layout.profile_about_me_cell
            LinkCell -> R.layout.profile_link_cell
            // Both trail cells share one layout, so the layout alone cannot tell them apart.
            FavTrails,
            CompletedTrails -> R.layout.trail_collection
            HallOfFame -> R.layout.profile_hall_of_fame_cell
        }
    }
}
