/*
 * Maps each search result kind to the row layout that shows it and to a stable integer code, which
 * fromInt reverses.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.R

enum class SearchType{
    Trail,
    Country,
    State,
    Loading;

    fun toLayout(): Int {
        return when(this){
            Trail -> R.layout.trail_list_recycler_cell
            Country -> R.layout.search_model_country
            State -> R.layout.search_model_country
            Loading -> R.layout.search_model_loading_cell
        }
    }

    fun toInt(): Int { return when(this){
        Trail -> 0
        Country -> 1
        State -> 2
        Loading -> 3
    } }

    companion object {
        /**
         * Returns the constant whose toInt code matches. Any other value, such as 7, throws
         * IllegalStateException through error.
         */
        fun fromInt(value: Int) = SearchType.values().firstOrNull {it.toInt() == value } ?: error("Could not find SearchType")
    }


}
