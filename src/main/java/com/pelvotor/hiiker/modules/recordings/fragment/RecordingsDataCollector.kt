/*
 * Forwards each non-null recordings list from a flow to the fragment's setData. Null emissions are
 * dropped without calling it.
 */
package com.pelvotor.hiiker.modules.recordings.fragment

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import kotlinx.coroutines.flow.FlowCollector

internal class RecordingsDataCollector(private val fragment: RecordingsFragment):
    FlowCollector<List<GetAllRecordedTrailsQuery.Recording>?> {
    override suspend fun emit(value: List<GetAllRecordedTrailsQuery.Recording>?) {
        value?.let { fragment.setData(it) }
    }
}
