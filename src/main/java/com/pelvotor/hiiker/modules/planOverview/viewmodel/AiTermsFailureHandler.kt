package com.pelvotor.hiiker.modules.planOverview.viewmodel

/**
 * Stores failures from the "agree to AI terms" mutation in
 * [PlanViewModel.throwable].
 */
internal fun PlanViewModel.handleAiTermsFailure(t: Throwable) {
    // Transport or execution failures are stored separately from GraphQL errors.
    throwable.value = t
}
