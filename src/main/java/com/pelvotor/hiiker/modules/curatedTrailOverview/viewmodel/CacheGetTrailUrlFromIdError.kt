/*
 * Publishes a failure from caching the trail id to the view model's throwable state.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

internal suspend fun CuratedTrailOverviewViewModel.reportCacheGetTrailUrlFromIdFailure(
    t: Throwable
) {
    throwable.value = t
}
