/*
 * Passes acceptance from the AI terms dialog to the fragment's view model and ignores back
 * presses.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import com.pelvotor.hiiker.modules.dialogs.DialogAiTermsDelegate

class RecordingOverviewAiTermsDelegate(
    private val fragment: RecordingOverviewFragment
): DialogAiTermsDelegate {
    override fun aiTermsAccepted() {
        fragment.viewModel.updateUserAgreedToAiTerms()
    }

    override fun backPressed() {
    }

}
