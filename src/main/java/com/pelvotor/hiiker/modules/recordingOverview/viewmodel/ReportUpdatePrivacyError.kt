/*
 * Sets the view model's throwable to the given Throwable, without changing threads.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

internal fun reportUpdatePrivacyError(viewModel: RecordingViewModel, t: Throwable) {
    viewModel.throwable.value = t
}
