/*
 * Names each kind of row in the home activity list and maps it to a RecyclerView view-type int and
 * a layout. fromInt turns a view-type int back into its kind.
 */
package com.pelvotor.hiiker.modules.home.cellType

import com.pelvotor.hiiker.R

enum class HomeActivityCellType {
    SaleBannerCell,
    QuickStartCell,
    RedeemFreeTrialCell,
    UpcomingHikesCell,
    RecordedHikesStatsCell,
    NearbyTrailsParksCell,
    FeaturedReviewsCell,
    ToursCell;

    /**
     * The ints run from 0 to 7 in declaration order and are all distinct, so fromInt finds exactly
     * one match. A new case needs an int that is not yet used.
     */
    fun toInt(): Int = when (this) {
        SaleBannerCell -> 0
        QuickStartCell -> 1
        RedeemFreeTrialCell -> 2
        UpcomingHikesCell -> 3
        RecordedHikesStatsCell -> 4
        NearbyTrailsParksCell -> 5
        FeaturedReviewsCell -> 6
        ToursCell -> 7
    }

    fun toLayout(): Int = when (this) {
        SaleBannerCell -> R.layout.item_sale_banner_home
        QuickStartCell -> R.layout.cell_home_quick_start
        RedeemFreeTrialCell -> R.layout.cell_home_redeem_free_trial
        UpcomingHikesCell -> R.layout.cell_home_upcoming_hikes
        RecordedHikesStatsCell -> R.layout.cell_home_recorded_hikes_stats
        NearbyTrailsParksCell -> R.layout.cell_home_nearby_trails_parks
        FeaturedReviewsCell -> R.layout.cell_home_featured_reviews
        ToursCell -> R.layout.cell_home_tours
    }

    companion object {
        /**
         * Throws NoSuchElementException for a value that toInt never gives.
         */
        fun fromInt(value: Int) = HomeActivityCellType.values().first { it.toInt() == value }
    }
}
