/*
 * Collects flow emissions of searched recordings and hands each non-null list to the fragment's
 * setSearchedRecordings. Null emissions are ignored.
 */
package com.pelvotor.hiiker.modules.recordings.fragment

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import kotlinx.coroutines.flow.FlowCollector

internal class SearchedRecordingsCollector(private val fragment: RecordingsFragment):
    FlowCollector<List<GetAllRecordedTrailsQuery.Recording>?> {
    override suspend fun emit(value: List<GetAllRecordedTrailsQuery.Recording>?) {
        value?.let { fragment.setSearchedRecordings(it) }
    }
}
