package com.pelvotor.hiiker.modules.planOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.pelvotor.hiiker.UpdateUserAiWarningMutation

/**
 * Handles the Apollo response for the "agree to AI terms" mutation.
 * On success, marks [PlanViewModel.termsAgreed] based on whether
 * `acceptedAiWarningAt` is populated in the returned user object.
 * On errors, forwards the first error to [PlanViewModel.error].
 */
internal fun PlanViewModel.handleAiTermsResponse(
    response: ApolloResponse<UpdateUserAiWarningMutation.Data>,
) {
    if (!response.hasErrors()) {
        // Agreement is read from the returned user. A null acceptedAiWarningAt sets termsAgreed to
        // false, and a missing data object throws here.
        response.data!!.updateUser.acceptedAiWarningAt.let { termsAgreed.value = it != null }
    } else {
        // Only the first GraphQL error is surfaced, and a null errors list clears the error to
        // null.
        error.value = response.errors?.first()
    }
}
