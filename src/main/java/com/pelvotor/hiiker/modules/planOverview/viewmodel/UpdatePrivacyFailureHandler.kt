package com.pelvotor.hiiker.modules.planOverview.viewmodel

/**
 * Stores failures from the privacy-update request in
 * [PlanViewModel.throwable].
 */
internal fun PlanViewModel.handleUpdatePrivacyFailure(t: Throwable) {
    // Transport or execution failures are stored separately from GraphQL errors.
    throwable.value = t
}
