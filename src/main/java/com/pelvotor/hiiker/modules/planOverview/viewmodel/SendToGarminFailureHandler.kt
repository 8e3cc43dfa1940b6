package com.pelvotor.hiiker.modules.planOverview.viewmodel

/**
 * Stores failures from the "send to Garmin" request in
 * [PlanViewModel.throwable].
 */
internal fun PlanViewModel.handleSendToGarminFailure(t: Throwable) {
    // Transport or execution failures are stored separately from GraphQL errors.
    throwable.value = t
}
