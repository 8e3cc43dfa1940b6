/*
 * Sort orders for trail reviews, each mapped to a localized display label through string
 * resources.
 */
package com.pelvotor.hiiker.modules.curatedTrailReviews.enums

import android.content.Context

import com.pelvotor.hiiker.R

enum class ReviewsSorting {
    Popular,
    Newest,
    Quality;

    /**
     * Needs a Context to resolve the labels.
     */
    fun toPrettyString(context: Context): String = when(this) {
        Popular -> context.getString(R.string.popular)
        Newest -> context.getString(R.string.newest)
        Quality -> context.getString(R.string.quality)
    }
}
