/*
 * Connects the AI terms dialog to the plan overview's view model. Accepting records the user's
 * agreement, and back press does nothing.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import com.pelvotor.hiiker.modules.dialogs.DialogAiTermsDelegate

class PlanOverviewAiTermsDelegate(
    private val fragment: PlanOverviewFragment
) : DialogAiTermsDelegate {
    override fun backPressed() {}

    override fun aiTermsAccepted() {
        fragment.viewModel.updateUserAgreedToAiTerms()
    }
}
