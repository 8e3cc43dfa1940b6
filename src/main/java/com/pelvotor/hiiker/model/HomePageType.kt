/*
 * Defines the kinds of cell the home screen can show and maps each one to a fixed integer code and
 * to a layout resource. toInt and fromInt are inverses over the codes 0 to 9, so a code from toInt
 * always maps back to the same kind. fromInt throws for any other integer. toLayout picks the
 * layout to inflate for each kind.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class HomePageType {
    TopBar,
    TrailCollection,
    InfluencerItem,
    EmptyCell,
    CopyrightCell,
    Error,
    EnableLocation,
    FeaturedTrail,
    HorizontalLargeTrailCollection,
    UpdateAvailible;

    /**
     * The codes are written out by hand and currently match the declaration order. Reordering the
     * entries therefore leaves them unchanged, but any new or changed code must also be added to
     * fromInt.
     */
    fun toInt(): Int {
        return when(this) {
            TopBar -> 0
            TrailCollection -> 1
            InfluencerItem-> 2
            EmptyCell-> 3
            Error-> 5
            CopyrightCell -> 4
            EnableLocation -> 6
            FeaturedTrail -> 7
            HorizontalLargeTrailCollection-> 8
            UpdateAvailible-> 9
        }
    }

    /**
     * Because the when covers every entry without an else, adding a new kind will not compile
     * until it is given a layout here.
     */
    fun toLayout(): Int {
        return when(this) {
            TopBar -> R.layout.top_bar
            TrailCollection -> R.layout.trail_collection
            InfluencerItem-> R.layout.influencer_item
            EmptyCell-> R.layout.empty_cell
            Error-> R.layout.error_cell
            CopyrightCell -> R.layout.copyright_cell
            EnableLocation -> R.layout.home_frag_enable_location
            FeaturedTrail -> R.layout.featured_trail_cell
            HorizontalLargeTrailCollection-> R.layout.horizontal_large_trail_collection
            UpdateAvailible-> R.layout.trails_update_availible_cell
        }
    }

    companion object {
        /**
         * Reverses toInt: for example, 7 gives FeaturedTrail, whose toInt is 7. An unknown value
         * such as 10 throws IllegalStateException rather than returning null.
         */
        fun fromInt(value: Int) = when(value) {
            0 -> TopBar
            1 -> TrailCollection
            2 -> InfluencerItem
            3 -> EmptyCell
            4 -> CopyrightCell
            5 -> Error
            6 -> EnableLocation
            7 -> FeaturedTrail
            8 -> HorizontalLargeTrailCollection
            9 -> UpdateAvailible
            else -> throw IllegalStateException("Could not find cell type for home frag for int: $value")
        }
    }
}
