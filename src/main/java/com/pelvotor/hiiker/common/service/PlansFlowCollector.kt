/*
 * Walks the plan list in each all-plans response, skipping responses that report errors, and
 * fetches every plan by id in turn. A failed single fetch is only logged, so later plans still
 * load.
 */
package com.pelvotor.hiiker.common.service

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches every plan of the list response individually.
 */
object PlansFlowCollector : FlowCollector<ApolloResponse<GetAllPtv2PlannedTrailsQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetAllPtv2PlannedTrailsQuery.Data>) {
        if (value.hasErrors())
            return

        for (element in value.data!!.ptv2PlannedTrails) {
            PreCacheService.fetchIndividualPlan(element)
        }
    }
}
