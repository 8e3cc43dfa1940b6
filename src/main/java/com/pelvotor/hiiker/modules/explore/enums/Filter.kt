package com.pelvotor.hiiker.modules.explore.enums

import android.content.Context
import com.pelvotor.hiiker.R

/**
 * The filter chips above the explore list, in the order shown. RESET, the chip that clears every
 * filter, stays last.
 */
enum class Filter {
    DISTANCE,
    DURATION,
    ELEVATION,
    DIFFICULTY,
    RATING,
    MORE,
    RESET;

    fun toString(context: Context): String {
        return when (this) {
            DISTANCE -> context.getString(R.string.distance)
            DURATION -> context.getString(R.string.duration)
            ELEVATION -> context.getString(R.string.elevation)
            DIFFICULTY -> context.getString(R.string.difficulty)
            RATING -> context.getString(R.string.rating)
            MORE -> context.getString(R.string.more)
            RESET -> context.getString(R.string.clear_all)
        }
    }
}
