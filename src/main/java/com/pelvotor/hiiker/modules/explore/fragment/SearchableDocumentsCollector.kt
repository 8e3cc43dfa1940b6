/*
 * Shows search results from a flow: a non-empty list swaps the recycler view to the searchable
 * types adapter, loads the list and sets a count label, while null or empty lists leave the screen
 * unchanged.
 */
package com.pelvotor.hiiker.modules.explore.fragment

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import kotlinx.coroutines.flow.FlowCollector

internal class SearchableDocumentsCollector(private val fragment: ExploreFragment) : FlowCollector<List<SearchableDocument>?> {

    override suspend fun emit(value: List<SearchableDocument>?) {
        if (value?.isNotEmpty() == true) {
            fragment.binding.trailListRecyclerView.adapter = fragment.exploreSearchableTypesAdapter
            fragment.exploreSearchableTypesAdapter.updateData(value as ArrayList<SearchableDocument>)
            // Exactly 100 results get a fixed message; 42 results give the found text, then 42,
            // then the trailing text.
            fragment.binding.textViewSuggested.text = if (value.size == 100) fragment.getString(R.string.found_100_trails_parks_and_more)
                                                      else fragment.getString(R.string.found) + value.size + fragment.getString(R.string.trails_parks_and_more)
        }
    }
}
