/*
 * Stores a send-to-Garmin failure as the view model's current throwable.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

internal fun reportSendToGarminFailure(
    viewModel: CuratedTrailOverviewViewModel,
    t: Throwable,
) {
    viewModel.throwable.value = t
}
