/*
 * When handle is called, it stores the given throwable in the view model's throwable value.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

internal class CheckUserAgreedToAiTermsErrorHandler(private val viewModel: RecordingViewModel, private val t: Throwable) {

    fun handle() {
        viewModel.throwable.value = t
    }

}
