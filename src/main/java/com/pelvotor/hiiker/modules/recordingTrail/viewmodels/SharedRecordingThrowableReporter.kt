/*
 * Stores a throwable and, when report is called, sets it as the view model's throwable value.
 */
package com.pelvotor.hiiker.modules.recordingTrail.viewmodels

internal class SharedRecordingThrowableReporter(
    private val viewModel: RecordingExistingTrailViewModel,
    private val t: Throwable
) {

    fun report() {
        viewModel.throwable.value = t
    }
}
