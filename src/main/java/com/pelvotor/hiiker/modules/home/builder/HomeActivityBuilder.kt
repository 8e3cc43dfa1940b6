/*
 * Builds the fixed row lists of the home activity tab: the full list of HomeActivityModel rows,
 * the quick start entries carried by one of those rows, and the four recorded hikes stat tiles,
 * which are filled in once the stats arrive. Labels come from string resources, some read through
 * the context that is passed in and some through hApplication.
 */
package com.pelvotor.hiiker.modules.home.builder

import android.content.Context
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.home.cellType.HomeActivityCellType
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.home.models.HomeActivityModel
import com.pelvotor.hiiker.modules.home.models.HomeRecordedHikeStatsModel
import com.pelvotor.hiiker.modules.home.models.QuickStartModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * Builds the rows of the home activity tab.
 */
object HomeActivityBuilder {

    /**
     * One row for each cell type, in screen order. Only the quick start row is shown from the
     * start; every other row stays hidden until its data arrives.
     */
    fun getHomeActivitiesList(context: Context): ArrayList<HomeActivityModel> {
        // This order is the screen order and need not follow HomeActivityCellType.toInt. For
        // example, RedeemFreeTrialCell comes before QuickStartCell here but has the higher int.
        // The stats row's period label is read from the stored preference when the list is built.
        // If nothing is stored, it shows the all-time string.
        return arrayListOf(
            HomeActivityModel(HomeActivityCellType.SaleBannerCell),
            HomeActivityModel(HomeActivityCellType.RedeemFreeTrialCell),
            HomeActivityModel(
                HomeActivityCellType.QuickStartCell,
                showView = true,
                quickStartData = getQuickStartList(context)
            ),
            HomeActivityModel(
                HomeActivityCellType.RecordedHikesStatsCell,
                recordedStatsFilter = RecordedHikesFilterType.preference(hApplication)
                    .toPrettyString(hApplication)
            ),
            HomeActivityModel(HomeActivityCellType.UpcomingHikesCell),
            HomeActivityModel(HomeActivityCellType.NearbyTrailsParksCell),
            HomeActivityModel(HomeActivityCellType.FeaturedReviewsCell),
            HomeActivityModel(HomeActivityCellType.ToursCell)
        )
    }

    /**
     * The quick start entries; a tap is matched by its title.
     */
    private fun getQuickStartList(context: Context): ArrayList<QuickStartModel> {
        // Because taps are matched by title, each of these titles must stay distinct from the
        // others, and renaming a string changes what a tap matches.
        return arrayListOf(
            QuickStartModel(R.drawable.ic_map, context.getString(R.string.find_a_map)),
            QuickStartModel(R.drawable.ic_discover_hiking_trails, context.getString(R.string.discover_a_hiking_trail)),
            QuickStartModel(R.drawable.ic_record_gray, context.getString(R.string.record_a_hike)),
            QuickStartModel(R.drawable.ic_plan_hike_gray, context.getString(R.string.plan_a_hike)),
            QuickStartModel(R.drawable.ic_support_chat, context.getString(R.string.chat_with_support)),
            QuickStartModel(R.drawable.ic_upgrade_to_pro_plus, context.getString(R.string.what_is_hiiker_pro_plus))
        )
    }

    /**
     * The four stat tiles, each value already formatted.
     */
    fun getRecordedHikesStatsList(
        totalHikes: String,
        totalDistance: String,
        totalElevationGain: String,
        totalTimeTracked: String
    ): ArrayList<HomeRecordedHikeStatsModel> {
        // The tiles appear in this order: hikes, distance, elevation and time. Each tile pairs a
        // label and an icon with the value the caller has already formatted.
        return arrayListOf(
            HomeRecordedHikeStatsModel(hApplication.getString(R.string.hikes_recorded), totalHikes, R.drawable.ic_hikes_recorded),
            HomeRecordedHikeStatsModel(hApplication.getString(R.string.distance_tracked), totalDistance, R.drawable.ic_distance_tracked),
            HomeRecordedHikeStatsModel(hApplication.getString(R.string.elevation_climbed), totalElevationGain, R.drawable.ic_elevation_climbed),
            HomeRecordedHikeStatsModel(hApplication.getString(R.string.time_recorded), totalTimeTracked, R.drawable.ic_time_recorded)
        )
    }
}
