/*
 * Records a SendToGarminQuery outcome: sentToGarmin becomes true on success, otherwise error takes
 * the first error.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.SendToGarminQuery

internal fun handleSendToGarminResponse(
    viewModel: RecordingViewModel,
    response: ApolloResponse<SendToGarminQuery.Data>
) {
    // No dispatcher switch happens here, so callers must already be on the main thread.
    if (!response.hasErrors()) {
        viewModel.sentToGarmin.value = true
    } else {
        viewModel.error.value = response.errors?.first()
    }
}
