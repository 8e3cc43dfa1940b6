/*
 * Walks the recordings list in each all-recordings response, skipping responses that report
 * errors, and hands each entry in turn to PreCacheService, which skips deleted recordings and only
 * logs failed fetches.
 */
package com.pelvotor.hiiker.common.service

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches every recording of the list response individually.
 */
object RecordingsFlowCollector :
    FlowCollector<ApolloResponse<GetAllRecordedTrailsQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<GetAllRecordedTrailsQuery.Data>) {
        if (value.hasErrors())
            return

        for (element in value.data!!.recordings) {
            PreCacheService.fetchIndividualRecording(element)
        }
    }
}
