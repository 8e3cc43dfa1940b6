/*
 * Stores a copy-trail failure as the view model's current throwable.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

internal fun reportCopyTrailFailure(
    viewModel: CuratedTrailOverviewViewModel,
    t: Throwable,
) {
    viewModel.throwable.value = t
}
