/*
 * handle copies the given throwable into the view model's throwable value.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

internal class GetSharedRecordingErrorHandler(private val viewModel: RecordingViewModel, private val t: Throwable) {

    fun handle() {
        viewModel.throwable.value = t
    }

}
