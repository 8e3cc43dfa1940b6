/*
 * Callback a host implements to learn which recent search string was tapped.
 */
package com.pelvotor.hiiker.modules.goToLocation.adapter

interface RecentlySearchedMapStylesDelegate {
    fun recentlySearchedMapStylesAdapterItemClicked(searchString: String)
}
