/*
 * Collects plan lists from a flow and hands each non-null list to the fragment's setData. Null
 * emissions are ignored.
 */
package com.pelvotor.hiiker.modules.plans.fragment

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import kotlinx.coroutines.flow.FlowCollector

class SetDataCollector<T>(private val fragment: PlansFragment): FlowCollector<List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?> {
    override suspend fun emit(value: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>?) {
        value?.let { plans ->
            fragment.setData(plans)
        }
    }
}
