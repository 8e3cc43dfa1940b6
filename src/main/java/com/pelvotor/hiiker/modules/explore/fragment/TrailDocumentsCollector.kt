/*
 * Passes each non-null list of trail documents to the fragment to refresh its trail list; null is
 * dropped, but an empty list is still passed on.
 */
package com.pelvotor.hiiker.modules.explore.fragment

import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import kotlinx.coroutines.flow.FlowCollector

internal class TrailDocumentsCollector(private val fragment: ExploreFragment) : FlowCollector<List<TrailDocument>?> {

    override suspend fun emit(value: List<TrailDocument>?) {
        if (value != null) fragment.updateTrailsList(value)
    }
}
