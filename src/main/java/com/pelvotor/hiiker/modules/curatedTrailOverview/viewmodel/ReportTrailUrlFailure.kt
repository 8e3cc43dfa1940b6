package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

/**
 * Needs the main thread, because value is set directly.
 */
private fun reportTrailUrlFailure(
    viewModel: CuratedTrailOverviewViewModel,
    t: Throwable,
) {
    viewModel.throwable.value = t
}
