/*
 * Refetches the current recording by id, then hides the loading indicator and opens the share card
 * screen with that recording's id.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import androidx.core.os.bundleOf
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.topLevelNavController

suspend fun RecordingOverviewFragment.updatePrivacyRecording() {
    // Throws if no recording or id is loaded; navigation waits for this suspending fetch.
    viewModel.callGetRecordingById(viewModel.recording.value?.id!!)
    hideLoading()
    topLevelNavController?.navigate(
        R.id.shareRichCardFragment,
        bundleOf(
            "id" to viewModel.recording.value?.id,
            "type" to "recording"
        )
    )
}
