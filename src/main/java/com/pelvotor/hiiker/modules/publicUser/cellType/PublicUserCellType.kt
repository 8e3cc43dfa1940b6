/*
 * Lists the five cell kinds of the public user screen, giving each a fixed integer and the layout
 * it inflates; toInt and fromInt convert between an entry and its integer in both directions.
 */
package com.pelvotor.hiiker.modules.publicUser.cellType

import com.pelvotor.hiiker.R

enum class PublicUserCellType {
    UserDetailsCell,
    UserListsCell,
    UserStatsCell,
    UserPhotosCell,
    UserReviewsCell;

    companion object {
        /**
         * Throws NoSuchElementException when no entry matches, for example fromInt(5).
         */
        fun fromInt(value: Int) = entries.first { it.toInt() == value }
    }

    fun toInt(): Int = when (this) {
        UserDetailsCell -> 0
        UserListsCell -> 1
        UserStatsCell -> 2
        UserPhotosCell -> 3
        UserReviewsCell -> 4
    }

    fun toLayout(): Int = when (this) {
        UserDetailsCell -> R.layout.cell_profile_user_details
        UserListsCell -> R.layout.cell_profile_user_lists
        UserStatsCell -> R.layout.cell_home_recorded_hikes_stats
        UserPhotosCell -> R.layout.cell_profile_recent_photos
        UserReviewsCell -> R.layout.cell_profile_recent_reviews
    }
}
