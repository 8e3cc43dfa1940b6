/*
 * Converts a Typesense result of SearchableHits into SearchableDocument items and emits that list
 * on the view model's _searchTypesFlow, suspending until the emission returns.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.explore.models.SearchableHits
import com.pelvotor.hiiker.modules.explore.models.Typesense

internal class TextSearchHandler(
    private val typesense: Typesense<SearchableHits>,
    private val viewModel: ExploreFragmentViewModel
) {
    suspend fun handle(){

        val searchableDocument: List<SearchableDocument> = typesense.toSearchableDocument()
        viewModel._searchTypesFlow.emit(searchableDocument)
    }
}
