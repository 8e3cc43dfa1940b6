/*
 * Callback the search-types list uses to report a tapped result and its type.
 */
package com.pelvotor.hiiker.modules.explore.adapter

import com.pelvotor.hiiker.modules.explore.models.SearchableDocument

interface ExploreSearchableTypeAdapterDelegate {
    fun exploreSearchTapped(trail: SearchableDocument, type: String?)
}
