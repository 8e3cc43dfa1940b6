/*
 * Holds a thrown error from the AI terms update and passes it to the view model's throwable state.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel

internal class UpdateAiTermsFailure(
    private val viewModel: CuratedTrailOverviewViewModel,
    private val t: Throwable
) {
    fun report() {
        viewModel.throwable.value = t
    }
}
