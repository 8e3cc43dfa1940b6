/*
 * Holds one section row of the public-user list: a fixed cell type, a visibility flag and nullable
 * payloads. The adapter reads only the payload matching the cell type, and only while showView is
 * true. Rows start hidden and empty.
 */
package com.pelvotor.hiiker.modules.publicUser.adapter

import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.modules.home.models.HomeRecordedHikeStatsModel
import com.pelvotor.hiiker.modules.publicUser.cellType.PublicUserCellType

data class PublicUserDataModel(
    val cellType: PublicUserCellType,
    var showView: Boolean = false,
    var user: GetPublicUserQuery.PublicUser? = null,
    var photos: ArrayList<String>? = null,
    var reviews: ArrayList<GetFeaturedReviewsQuery.ReviewsFeatured>? = null,
    var recordingStats: ArrayList<HomeRecordedHikeStatsModel>? = null,
    var recordedStatsFilter: String? = null
)
