/*
 * Holds the data behind one home activity entry: cellType names its kind, and each nullable list
 * carries query results or local models, null until set.
 */
package com.pelvotor.hiiker.modules.home.models

import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.home.cellType.HomeActivityCellType

/**
 * Every field is var, so entries change in place; showView starts false, and data class equality
 * compares all fields, lists included.
 */
data class HomeActivityModel(
    var cellType: HomeActivityCellType,
    var showView: Boolean = false,
    var quickStartData: ArrayList<QuickStartModel>? = null,
    var upcomingHikes: ArrayList<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>? = null,
    var recordedStats: ArrayList<HomeRecordedHikeStatsModel>? = null,
    var recordedStatsFilter: String? = null,
    var recentActivity: ArrayList<GetRecentActivityQuery.ActivityItem>? = null,
    var featuredReviews: ArrayList<GetFeaturedReviewsQuery.ReviewsFeatured>? = null,
    var nearbyTrailsParks: ArrayList<SearchableDocument>? = null,
    var tours: ArrayList<GetUserQuery.Tour>? = null
)
