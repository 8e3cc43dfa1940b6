/*
 * Publishes a failure from adding a completed trail to the view model's throwable state.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

internal suspend fun CuratedTrailOverviewViewModel.reportAddCompletedTrailFailure(
    t: Throwable
) {
    throwable.value = t
}
