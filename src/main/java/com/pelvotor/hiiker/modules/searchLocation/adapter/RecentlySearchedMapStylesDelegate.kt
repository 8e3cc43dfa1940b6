/*
 * Callback for a tap on a recently searched row, given that row's string.
 */
package com.pelvotor.hiiker.modules.searchLocation.adapter

interface RecentlySearchedMapStylesDelegate {
    fun recentlySearchedMapStylesAdapterItemClicked(searchString: String)
}
