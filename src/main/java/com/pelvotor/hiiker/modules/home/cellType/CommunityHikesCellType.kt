/*
 * Ties each cell kind to a fixed view-type number and the layout it inflates, and turns a number
 * back into its kind.
 */
package com.pelvotor.hiiker.modules.home.cellType

import com.pelvotor.hiiker.R

enum class CommunityHikesCellType {
    TopTextCell,
    CommunityHikesCell;

    fun toInt(): Int = when(this) {
        TopTextCell -> 0
        CommunityHikesCell -> 1
    }

    fun toLayout(): Int = when (this) {
        TopTextCell -> R.layout.item_title_header
        CommunityHikesCell -> R.layout.item_community_hikes
    }

    companion object {
        /**
         * Throws NoSuchElementException for any number other than 0 or 1.
         */
        fun fromInt(value: Int) = CommunityHikesCellType.values().first { it.toInt() == value }
    }
}
