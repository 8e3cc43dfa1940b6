/*
 * Ties each podcast list cell kind to a view-type number and layout; the header reuses the same
 * title layout as the community hikes list.
 */
package com.pelvotor.hiiker.modules.home.cellType

import com.pelvotor.hiiker.R

enum class PodcastsCellType {
    TopTextCell,
    PodcastsCell;

    fun toInt(): Int = when(this) {
        TopTextCell -> 0
        PodcastsCell -> 1
    }

    fun toLayout(): Int = when (this) {
        TopTextCell -> R.layout.item_title_header
        PodcastsCell -> R.layout.item_podcast
    }

    companion object {
        /**
         * Only 0 and 1 map to a kind; any other number throws.
         */
        fun fromInt(value: Int) = PodcastsCellType.values().first { it.toInt() == value }
    }
}
