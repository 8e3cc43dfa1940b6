/*
 * Lists the filter options of the explore module and resolves each one to a localized label from
 * string resources through the given Context.
 */
package com.pelvotor.hiiker.modules.explore.enums

import android.content.Context

import com.pelvotor.hiiker.R

enum class Filter {
    DISTANCE,
    RATING,
    ELEVATION,
    DIFFICULTY,
    DURATION,
    MORE,
    RESET;


    fun toString(context: Context): String {
        return when(this){
            DISTANCE -> context.getString(R.string.distance)
            RATING -> context.getString(R.string.rating)
            ELEVATION -> context.getString(R.string.elevation)
            DIFFICULTY -> context.getString(R.string.difficulty)
            DURATION -> context.getString(R.string.duration)
            MORE -> context.getString(R.string.more)
            // RESET is labelled with the clear string rather than one named after the constant.
            RESET -> context.getString(R.string.clear)
        }
    }
}
