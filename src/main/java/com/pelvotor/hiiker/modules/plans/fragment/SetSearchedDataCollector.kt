/*
 * Collects search results as plan lists and passes each non-null list to the fragment's
 * setSearchedData. Null emissions are skipped.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import kotlinx.coroutines.flow.FlowCollector

class SetSearchedDataCollector<T>(private val fragment: PlansFragment): FlowCollector<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?> {
    override suspend fun emit(value: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?) {
        value?.let { plans ->
            fragment.setSearchedData(plans)
        }
    }
}
