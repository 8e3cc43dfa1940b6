/*
 * Gives each article row kind a view type number and a layout, and maps a number back to its kind.
 */
package com.pelvotor.hiiker.modules.curatedTrailArticles.cellType

import com.pelvotor.hiiker.R

enum class ArticlesCellType {
    TopTextView,
    Articles;

    fun toInt() : Int {
        return when(this) {
            TopTextView -> 0
            Articles -> 1
        }
    }

    fun toLayout() : Int {
        return when(this) {
            TopTextView -> R.layout.item_title_header
            Articles -> R.layout.item_articles
        }
    }

    companion object {
        /**
         * Any number other than 0 or 1 throws NoSuchElementException.
         */
        fun fromInt(value: Int) = values().first { it.toInt() == value}
    }
}
