package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.SendToGarminQuery

/**
 * Handles the Apollo response for the "send to Garmin" query.
 * On success, marks [PlanViewModel.sentToGarmin] as `true`.
 * On errors, forwards the first error to [PlanViewModel.error].
 */
internal fun PlanViewModel.handleSendToGarminResponse(
    response: ApolloResponse<SendToGarminQuery.Data>,
) {
    // A response without errors counts as sent, even if its data is empty.
    if (!response.hasErrors()) {
        sentToGarmin.value = true
    } else {
        // Only the first GraphQL error is kept, and the rest are dropped.
        error.value = response.errors?.first()
    }
}
