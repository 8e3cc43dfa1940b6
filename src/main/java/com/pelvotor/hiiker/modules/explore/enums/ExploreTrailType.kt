package com.pelvotor.hiiker.modules.explore.enums

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * The shape of a trail's route, as the search index stores it in trail_geometry_type.
 */
enum class ExploreTrailType {
    Loop,
    OutAndBack,
    PointToPoint;

    /**
     * These are the exact values stored in trail_geometry_type. fromTypeSenseString compares
     * against them, so changing one stops that type being recognised.
     */
    fun toTypeSenseString(): String {
        return when (this) {
            Loop -> "loop"
            OutAndBack -> "out_and_back"
            PointToPoint -> "point_to_point"
        }
    }

    /**
     * Labels come from the application's resources through hApplication, so it must be set before
     * this is called.
     */
    fun toLocalizedString(): String {
        return when (this) {
            Loop -> hApplication.getString(R.string.loop)
            OutAndBack -> hApplication.getString(R.string.out_and_back)
            PointToPoint -> hApplication.getString(R.string.point_to_point)
        }
    }

    companion object {
        /**
         * The label for a trail type as the server sends it; a value that names no type is shown
         * as it came, and a missing one as empty text.
         */
        fun fromTypeSenseString(string: String?): String {
            return entries.firstOrNull { it.toTypeSenseString() == string }?.toLocalizedString()
                ?: string ?: ""
        }
    }
}
