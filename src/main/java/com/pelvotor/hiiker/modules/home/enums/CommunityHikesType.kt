package com.pelvotor.hiiker.modules.home.enums

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * What a community hike is: someone's recording or someone's planned trail.
 */
enum class CommunityHikesType {
    PlannedTrail,
    Recording;

    fun toLocalizedString(): String {
        return when (this) {
            PlannedTrail -> hApplication.getString(R.string.planned_trail)
            Recording -> hApplication.getString(R.string.recording)
        }
    }

    /**
     * The colour behind the type label on a community hike card.
     */
    fun toBackgroundColor(): Int {
        return when (this) {
            // These are colour resource ids, not colour values, so resolve them through a context
            // before use.
            PlannedTrail -> R.color.block_blue
            Recording -> R.color.block_yellow
        }
    }

    companion object {
        /**
         * The resource type the server names: "Recording" is a recording, any other type (the
         * planned trail, "Ptv2PlannedTrail") a planned trail.
         */
        fun fromString(string: String): CommunityHikesType {
            // The match is exact and case-sensitive: "recording" or an empty string becomes
            // PlannedTrail. Every server value maps to some type.
            return if (string == "Recording") Recording else PlannedTrail
        }
    }
}
