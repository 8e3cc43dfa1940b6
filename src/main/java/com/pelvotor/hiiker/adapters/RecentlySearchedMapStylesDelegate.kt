/*
 * Receives the search string of a tapped recently searched map style row.
 */
package com.pelvotor.hiiker.adapters

interface RecentlySearchedMapStylesDelegate {
    fun recentlySearchedMapStylesAdapterItemClicked(searchString: String)
}
