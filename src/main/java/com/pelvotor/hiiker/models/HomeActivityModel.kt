/*
 * A single model type serves every home cell: cellType tells which cell it is, and each kind of
 * content has its own nullable list, all defaulting to null.
 */
package com.pelvotor.hiiker.models

import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.home.cellType.HomeActivityCellType

/**
 * Only cellType lacks a default, so callers pass it plus just the fields their cell uses; showView
 * starts false.
 */
data class HomeActivityModel(
  var cellType: HomeActivityCellType,
  var showView: Boolean = false,
  var quickStartData: ArrayList<QuickStartModel>? = null,
  var upcomingHikes: ArrayList<PlannedHikes>? = null,
  var recordedStats: ArrayList<HomeRecordedHikeStatsModel>? = null,
  var recordedStatsFilter: String? = null,
  var recentActivity: ArrayList<GetRecentActivityQuery.ActivityItem>? = null,
  var hiikerHighlights: ArrayList<GetFeaturedReviewsQuery.ReviewsFeatured>? = null,
  var proPlusFeaturesGuide: ArrayList<ProPlusFeaturesGuide>? = null,
  var nearbyTrailsParks: ArrayList<SearchableDocument>? = null
)
