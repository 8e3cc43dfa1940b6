/*
 * Marks the send-to-Garmin request as sent when the response has no errors, otherwise exposes its
 * first error.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.SendToGarminQuery

internal fun handleSendToGarminResponse(
    response: ApolloResponse<SendToGarminQuery.Data>,
    viewModel: CuratedTrailOverviewViewModel,
) {
    if (!response.hasErrors()) {
        viewModel.sentToGarmin.value = true
    } else {
        viewModel.error.value = response.errors?.first()
    }
}
