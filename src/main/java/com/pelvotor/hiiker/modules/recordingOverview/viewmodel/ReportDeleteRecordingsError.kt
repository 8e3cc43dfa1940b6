/*
 * Stores the given Throwable in the view model's throwable, replacing any previous value.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

internal fun reportDeleteRecordingsError(viewModel: RecordingViewModel, t: Throwable) {
    viewModel.throwable.value = t
}
